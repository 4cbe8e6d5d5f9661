/*
 * Root object of a saved diagram model: it holds the model name, lists of tables, foreign-key
 * edges, notes and views, the three display-level settings, the scene properties, and UI state
 * such as zoom and property-sheet options. It is both Observable and Observer: installObserver
 * subscribes it to its four child settings objects, and update relays whatever they report to this
 * object's own observers, while most of its own setters notify directly. The Diagram reference and
 * the loading flag are transient, so after deserialization setScene and installObserver must be
 * called again before save or change relay works.
 */
package com.dorrilin.erd4oracle.persistence;

import com.dorrilin.erd4oracle.Diagram;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class ERDSaveObject extends Observable implements Observer, Serializable
{
    private static final long serialVersionUID = 100L;
    
    /**
     * Filled from the static defaultModelName, which is already set when any instance is built
     * because static initialisers run first.
     */
    private String modelName = defaultModelName;

    private String version;

    private TableDisplayLevel tableDisplayLevel;

    private RelationshipDisplayLevel relationshipDisplayLevel;

    private ViewDisplayLevel viewDisplayLevel;

    private ERDSceneProperties sceneProperties;

    private ArrayList tables;

    private ArrayList fkWidget;

    private ArrayList notes;

    private ArrayList views;

    /**
     * These defaults apply to instances built by the constructor; deserialization does not run
     * this class's field initialisers, so a field missing from an older stream comes back as 0,
     * false or null.
     */
    private double zoomFactor = 1.0;

    private int verticalDividerLocation = 250;

    private int propertySheetMode = 1;

    private boolean propertySheetDescriptionVisible = true;

    private boolean propertySheetSorting = false;

    /**
     * Not saved; it is null after deserialization until setScene is called, and save depends on
     * it.
     */
    private transient Diagram scene;

    /**
     * Transient, so it reads false after deserialization; it is only stored and read here.
     */
    private transient boolean sceneLoading = false;

    public ERDSaveObject()
    {
        // Creates the four child settings objects so that a freshly built instance has non-null
        // display and scene settings; tables, views, fkWidget and notes stay null until they are
        // set.
        super();
        this.tableDisplayLevel = new TableDisplayLevel();
        this.relationshipDisplayLevel = new RelationshipDisplayLevel();
        this.viewDisplayLevel = new ViewDisplayLevel();
        this.sceneProperties = new ERDSceneProperties();
    }

    public String toString()
    {
        return getModelName();
    }
    
    /**
     * The hash comes from the model name alone; it throws NullPointerException if
     * setModelName(null) was called.
     */
    public int hashCode()
    {
        return getModelName().hashCode();
    }
    
    /**
     * Equality rests only on hashCode, so two objects count as equal when their hashes match; the
     * class of the other object is not checked.
     */
    public boolean equals(Object object)
    {
        return object != null && hashCode() == object.hashCode();
    }

    /**
     * Replacing a child here neither notifies nor subscribes to the new object; call
     * installObserver afterwards for its changes to be relayed.
     */
    public void setTableDisplayLevel(TableDisplayLevel tableDisplayLevel)
    {
        this.tableDisplayLevel = tableDisplayLevel;
    }

    public TableDisplayLevel getTableDisplayLevel()
    {
        return this.tableDisplayLevel;
    }

    public void setRelationshipDisplayLevel(RelationshipDisplayLevel relationshipDisplayLevel)
    {
        this.relationshipDisplayLevel = relationshipDisplayLevel;
    }

    public RelationshipDisplayLevel getRelationshipDisplayLevel()
    {
        return this.relationshipDisplayLevel;
    }

    public void setViewDisplayLevel(ViewDisplayLevel viewDisplayLevel)
    {
        this.viewDisplayLevel = viewDisplayLevel;
    }

    public ViewDisplayLevel getViewDisplayLevel()
    {
        return this.viewDisplayLevel;
    }

    /**
     * Call this after construction or deserialization: Observable is not serializable, so its
     * observer lists come back empty. Call it again after any child is replaced.
     * Observable.addObserver skips an observer that is already registered, so repeated calls add
     * no duplicates.
     */
    public void installObserver()
    {
        tableDisplayLevel.addObserver(this);
        relationshipDisplayLevel.addObserver(this);
        viewDisplayLevel.addObserver(this);
        sceneProperties.addObserver(this);
    }

    /**
     * Lets code notify this object's observers without a child change, for instance after
     * setVersion, setScene or a child setter, none of which notify on their own.
     */
    public void update()
    {
        update(this, this);
    }

    /**
     * setChanged is required because notifyObservers sends nothing unless the changed flag is set;
     * observers get a null argument, so they cannot tell which child or property changed.
     */
    public void update(Observable o, Object arg)
    {
        setChanged();
        notifyObservers();
    }

    /**
     * Same rule as the display-level setters: the new object is not observed until installObserver
     * runs again.
     */
    public void setSceneProperties(ERDSceneProperties sceneProperties)
    {
        this.sceneProperties = sceneProperties;
    }

    public ERDSceneProperties getSceneProperties()
    {
        return this.sceneProperties;
    }

    /**
     * The caller's list is stored as is, so later edits to it go out without any notification;
     * observers hear only about this replacement.
     */
    public void setTables(ArrayList tables)
    {
        this.tables = tables;
        setChanged();
        notifyObservers();
    }

    public ArrayList getTables()
    {
        return this.tables;
    }

    public void setViews(ArrayList views)
    {
        this.views = views;
        setChanged();
        notifyObservers();
    }

    public ArrayList getViews()
    {
        return this.views;
    }

    public void setFKWidget(ArrayList fkWidget)
    {
        this.fkWidget = fkWidget;
        setChanged();
        notifyObservers();
    }

    public ArrayList getFKWidget()
    {
        return this.fkWidget;
    }

    /**
     * Hands persistence to the attached Diagram; it throws NullPointerException if setScene has
     * not been called since construction or deserialization.
     */
    public void save()
    {
        scene.persist();
    }

    public void setScene(Diagram scene)
    {
        this.scene = scene;
    }

    public void setZoomFactor(double zoomFactor)
    {
        this.zoomFactor = zoomFactor;
        setChanged();
        notifyObservers();
    }

    public double getZoomFactor()
    {
        return zoomFactor;
    }

    public void setSceneLoading(boolean sceneLoading)
    {
        this.sceneLoading = sceneLoading;
    }

    public boolean isSceneLoading()
    {
        return sceneLoading;
    }

    public void setNotes(ArrayList notes)
    {
        this.notes = notes;
        setChanged();
        notifyObservers();
    }

    public ArrayList getNotes()
    {
        // A null list yields a new empty list that is not stored, so items added to the result are
        // lost unless they are passed to setNotes.
        if (notes == null)
        {
            return new ArrayList();
        }
        return this.notes;
    }

    public void setVerticalDividerLocation(int verticalDividerLocation)
    {
        this.verticalDividerLocation = verticalDividerLocation;
        setChanged();
        notifyObservers();
    }

    public int getVerticalDividerLocation()
    {
        return verticalDividerLocation;
    }

    public void setVersion(String version)
    {
        this.version = version;
    }

    public String getVersion()
    {
        return version;
    }

    public void setPropertySheetMode(int propertySheetMode)
    {
        this.propertySheetMode = propertySheetMode;
        setChanged();
        notifyObservers();
    }

    public int getPropertySheetMode()
    {
        return propertySheetMode;
    }

    public void setPropertySheetDescriptionVisible(boolean propertySheetDescriptionVisible)
    {
        this.propertySheetDescriptionVisible = propertySheetDescriptionVisible;
        setChanged();
        notifyObservers();
    }

    public boolean isPropertySheetDescriptionVisible()
    {
        return propertySheetDescriptionVisible;
    }

    public void setPropertySheetSorting(boolean propertySheetSorting)
    {
        this.propertySheetSorting = propertySheetSorting;
        setChanged();
        notifyObservers();
    }

    public boolean isPropertySheetSorting()
    {
        return propertySheetSorting;
    }

    /**
     * Copies any object graph by writing it to an in-memory object stream and reading it back, so
     * every reachable object must be serializable. Transient fields such as scene come back as
     * defaults. On IOException, including NotSerializableException, or on ClassNotFoundException,
     * it prints the trace and returns null.
     */
    public static Object deepCopy(Object oldObj)
    {
        Object newObj = null;
        ByteArrayOutputStream bos = null;
        
        try
        {
            bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(oldObj);
            // Flushing and closing before toByteArray makes sure all buffered data has reached
            // bos; reading it earlier could give a truncated stream.
            oos.flush();
            oos.close();
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray()));
            newObj = ois.readObject();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (ClassNotFoundException cnfe)
        {
            cnfe.printStackTrace();
        }
        
        return newObj;
    }

    public void setModelName(String modelName)
    {
        this.modelName = modelName;
        setChanged();
        notifyObservers();
    }

    public String getModelName()
    {
        return this.modelName;
    }
    
    /**
     * Computed once when the class loads and read by the modelName initialiser.
     */
    private static final String defaultModelName = decode("");

    // Reverses the XOR scrambling applied to this class's string literals
    private static String decode(String text)
    {
        // Each character is XORed with one of five keys picked by its index modulo 5, so the
        // pattern repeats every five characters: index 7 gives 7 % 5 = 2 and uses the case-2 key.
        // XOR undoes itself, so applying the method twice returns the input. intern makes equal
        // results share one String instance.
        char[] chars = text.toCharArray();
        for (int index = 0; index < chars.length; index++)
        {
            int key;
            switch (index % 5)
            {
                case 0:
                    key = 31;
                    break;
                case 1:
                    key = 122;
                    break;
                case 2:
                    key = 37;
                    break;
                case 3:
                    key = 20;
                    break;
                default:
                    key = 3;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}
