// Stand-in for the host IDE's API: keeps the registered editor add-ins and the open editors.
package oracle.ide.editor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.Node;

public final class EditorManager {
    private static final EditorManager INSTANCE = new EditorManager();

    private final Map<EditorAddin, Class<?>[]> registered = new LinkedHashMap<>();
    private final Set<EditorAddin> dynamic = new LinkedHashSet<>();
    private final List<Editor> editors = new CopyOnWriteArrayList<>();
    private final List<Consumer<Editor>> openListeners = new CopyOnWriteArrayList<>();
    private final List<Consumer<Editor>> closeListeners = new CopyOnWriteArrayList<>();

    public static EditorManager getEditorManager() {
        return INSTANCE;
    }

    public synchronized void register(EditorAddin addin, Class[] nodeClasses) {
        registered.put(addin, nodeClasses.clone());
    }

    public synchronized void registerDynamic(EditorAddin addin) {
        dynamic.add(addin);
    }

    public synchronized void unregister(EditorAddin addin) {
        registered.remove(addin);
    }

    public synchronized void unregisterDynamic(EditorAddin addin) {
        dynamic.remove(addin);
    }

    /** The registered add-in whose node classes take this node, or null. */
    public synchronized EditorAddin findEditorAddin(Node node) {
        EditorAddin fallback = null;
        for (Map.Entry<EditorAddin, Class<?>[]> entry : registered.entrySet()) {
            for (Class<?> nodeClass : entry.getValue()) {
                if (nodeClass.isInstance(node)) {
                    if (entry.getKey().isDefault()) {
                        return entry.getKey();
                    }
                    if (fallback == null) {
                        fallback = entry.getKey();
                    }
                }
            }
        }
        return fallback;
    }

    /**
     * Opens the node (if not yet open) and an editor on it, as the registered add-in names it.
     * Returns the editor already open on that node if there is one; null if no add-in takes the node.
     */
    public Editor openEditor(Node node) throws IOException {
        for (Editor editor : editors) {
            if (editor.getContext() != null && editor.getContext().getNode() == node) {
                Ide.setActiveView(editor);
                return editor;
            }
        }
        EditorAddin addin = findEditorAddin(node);
        if (addin == null) {
            return null;
        }
        Class<?> editorClass = addin.getEditorClass();
        if (editorClass == null || !Editor.class.isAssignableFrom(editorClass)) {
            throw new IOException("Editor class of " + addin.getClass().getName() + " is not an editor: " + editorClass);
        }
        if (!node.isOpen()) {
            node.open();
        }
        Editor editor;
        try {
            editor = (Editor) editorClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IOException("Cannot create editor " + editorClass.getName(), e);
        }
        Context context = new Context();
        context.setNode(node);
        context.setView(editor);
        editor.setContext(context);
        editor.open();
        editors.add(editor);
        Ide.setActiveView(editor);
        for (Consumer<Editor> listener : openListeners) {
            listener.accept(editor);
        }
        return editor;
    }

    public void closeEditor(Editor editor) {
        if (editors.remove(editor)) {
            editor.close();
            if (Ide.getActiveView() == editor) {
                Ide.setActiveView(editors.isEmpty() ? null : editors.get(editors.size() - 1));
            }
            for (Consumer<Editor> listener : closeListeners) {
                listener.accept(editor);
            }
        }
    }

    public List<Editor> getEditors() {
        return new ArrayList<>(editors);
    }

    /** Lets the host show an editor once it is open. */
    public void addOpenListener(Consumer<Editor> listener) {
        openListeners.add(listener);
    }

    public void addCloseListener(Consumer<Editor> listener) {
        closeListeners.add(listener);
    }
}
