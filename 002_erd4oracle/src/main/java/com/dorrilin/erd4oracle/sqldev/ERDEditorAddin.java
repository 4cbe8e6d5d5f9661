/*
 * Plugs a diagram editor into the IDE. DiagramView becomes the default editor for ERDSNode
 * documents and is reopened at startup. initialize registers the editor, maps a file extension to
 * ERDSNode, sets the error handler and default preferences, and adds a preferences panel, gallery
 * wizard, about page and dockable factory. As an IDE listener, it unregisters from AppSession once
 * add-ins are loaded. When the main window opens, it shows the session status and, if there is
 * one, activates and installs DiagramNodeContent. All keys and texts come from the strings table
 * that the static initializer builds when the class loads.
 */
package com.dorrilin.erd4oracle.sqldev;

import com.dorrilin.erd4oracle.sqldev.dialogs.PreferencesPanel;
import com.dorrilin.erd4oracle.sqldev.dialogs.AboutPage;
import com.dorrilin.erd4oracle.sqldev.dbimport.AppSession;

import oracle.ide.Ide;
import oracle.ide.IdeEvent;
import oracle.ide.IdeListener;
import oracle.ide.config.ClientSetting;
import oracle.ide.config.IdeSettings;
import oracle.ide.docking.DockStation;
import oracle.ide.editor.EditorAddin;
import oracle.ide.editor.EditorManager;
import oracle.ide.help.AboutBoxFactory;
import oracle.ide.model.Recognizer;
import oracle.ide.panels.Navigable;
import oracle.ide.util.MenuSpec;
import oracle.ide.wizard.WizardManager;

public final class ERDEditorAddin extends EditorAddin implements IdeListener {

	public Class getEditorClass(){
		return DiagramView.class;
	}

	public boolean isDefault(){
		return true;
	}

	public boolean restoreAtStartup(){
		return true;
	}

	private MenuSpec menuSpec = null;

	public MenuSpec getMenuSpecification(){
		if (this.menuSpec == null) {
			// Built on first request and cached afterwards. The mnemonic is the first character of
			// the resource text looked up by strings[1].
			this.menuSpec = new MenuSpec(Resources.getText(strings[0]), new Integer(Resources.getText(strings[1]).charAt(0)), null);
		}
		return this.menuSpec;
	}
	
	public void initialize(){
		// Installed before the other steps, so errors reported during the later registrations go
		// through the add-in handler.
		com.dorrilin.erd4oracle.errors.ErrorReporter.setHandler(new com.dorrilin.erd4oracle.sqldev.handler.AddinHandler(strings[4]));
		EditorManager editorManager = EditorManager.getEditorManager();
		editorManager.register(this, new Class[] { ERDSNode.class });
		editorManager.registerDynamic(this);
		Recognizer.mapExtensionToClass(strings[5], ERDSNode.class);
		Ide.addIdeListener(this);
		// The result is discarded; the call only makes the shared session exist before any IDE
		// event reaches this listener.
		AppSession.getInstance();
		ClientSetting clientSetting = ClientSetting.findOrCreate(Resources.getText(strings[6]));
		// store default model preferences unless they are already present
		if (!clientSetting.hasData(strings[3]) || Ide.getSettings().getData(strings[3]) == null) {
			clientSetting.putData(strings[3], new ERDModelPreferencesData());
		}
		IdeSettings.registerUI(new Navigable(PreferencesPanel.title, PreferencesPanel.class));
		WizardManager.getInstance().registerWizard(new ERDSGalleryAddin());
		AboutBoxFactory.getAboutBoxFactory().addPage(AboutPage.class);
		DockStation.getDockStation().registerDockableFactory(strings[2], DiagramNodeContent.getDockableFactory());
	}

	public void addinsLoaded(IdeEvent e){
		AppSession.getInstance().unregister(this);
	}

	public void mainWindowOpened(IdeEvent e){
		// Status is shown first; the diagram content is set up only when the session then reports
		// a status.
		AppSession.getInstance().showStatus();
		if (AppSession.getInstance().hasStatus()) {
			DiagramNodeContent.activate();
			DiagramNodeContent.install();
		}
	}

	/**
	 * Nothing to release when the main window closes.
	 */
	public void mainWindowClosing(IdeEvent e){}

	/**
	 * Indexed 0 to 6 by the methods above.
	 */
	private static final String[] strings;

	static {
		String encoded[] = { "", "", "", "", "", "", "" };
		// repeating XOR key applied to every encoded string
		int key[] = { 99, 43, 39, 122, 7 };
		String strarr[] = new String[encoded.length];
		for(int strstate = 0; strstate < encoded.length; strstate++){
			char chararr[] = encoded[strstate].toCharArray();
			for(int i = 0; i < chararr.length; i++){
				// Each character is XORed with key[i % 5], cycling the five values; for example,
				// character 7 uses key[2], which is 39.
				chararr[i] ^= key[i % 5];
			}
			// Interned so that equal texts share one String instance.
			strarr[strstate] = new String(chararr).intern();
		}
		strings = strarr;
	}
}
