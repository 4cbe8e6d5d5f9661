/*
 * Represents a diagram file in the IDE: the file is gzip-compressed XMLEncoder output holding a
 * sequence of ERDSaveObject. openImpl decodes that sequence into a synchronized list and observes
 * each object, so a change to any of them marks the node dirty. saveImpl writes the list back,
 * stamping each object with the current version. createSaveObject and savePreferencesTo build a
 * new single-object diagram from the IDE preferences. Loading and saving both read
 * DiagramNodeContent.mode, and loading also checks the AppSession status.
 */
package com.dorrilin.erd4oracle.sqldev;

import com.dorrilin.erd4oracle.model.SupportedObjectTypes;
import com.dorrilin.erd4oracle.persistence.ERDSaveObject;
import com.dorrilin.erd4oracle.persistence.ERDSceneProperties;
import com.dorrilin.erd4oracle.persistence.EnumPersistenceDelegate;
import com.dorrilin.erd4oracle.persistence.TableDisplayLevel;
import com.dorrilin.erd4oracle.sqldev.dbimport.AppSession;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.logging.Logger;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.swing.Icon;

import oracle.ide.config.Preferences;
import oracle.ide.controller.IdeAction;
import oracle.ide.model.Attributes;
import oracle.ide.model.ElementAttributes;
import oracle.ide.model.Node;

/**
 * An element used to contain properties of an ERD diagram.
 */
public final class ERDSNode extends Node implements Observer {

    /**
     * By use, index 2 is the logger name, indexes 3 and 5 are log prefixes, 4 is the icon key, 0
     * is a resource key for a message formatted with a version, and 1 is a load error message.
     */
    private static final String[] STRINGS = {
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode("")
    };

    /**
     * Flags are OR-ed together, letting the node be closed, saved, saved as and renamed.
     */
    private Attributes attributes = new ElementAttributes(
        ElementAttributes.CLOSEABLE | ElementAttributes.SAVEABLE_AS |
        ElementAttributes.SAVEABLE | ElementAttributes.RENAMEABLE);

    private List objects;

    private Logger logger = Logger.getLogger(STRINGS[2]); //$NON-NLS-1$
    
    public ERDSNode() {
    	// A node created without a location gets a null URL, which the logging in the other
    	// constructor prints as-is.
    	this(null);
    }
    /**
     * Constructor.
     * @param url Location of the stored diagram.
     */
    public ERDSNode(URL url) {
        super(url);
        this.objects = Collections.synchronizedList(new ArrayList());
        this.logger.info(STRINGS[3]+url);
    }

    /**
     * Restores a string that is stored XOR-masked in the class file.
     */
    private static String decode(String value) {
        // Position-keyed XOR: i=4 gives 4%5=4 and key 63.
        char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 119;
                    break;
                case 1:
                    key = 10;
                    break;
                case 2:
                    key = 113;
                    break;
                case 3:
                    key = 59;
                    break;
                default:
                    key = 63;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    @Override
    public void setURL(URL url) {
    	java.util.logging.Logger.getLogger(STRINGS[2]).info(STRINGS[5]+url);
    	super.setURL(url);
    }
    
    @Override
    public void markDirty(boolean mark) {
        super.markDirty(mark);
        // Keeps the enabled state of the action with id 11 in step with the dirty flag after every
        // mark.
        IdeAction.find(11).setEnabled(this.isDirty());
    }

    @Override
    public Icon getIcon() {
        return Resources.getIcon(STRINGS[4]);
    }

    protected void openImpl() throws IOException {
        int mode = DiagramNodeContent.mode;
        GZIPInputStream input = new GZIPInputStream(this.getInputStream());
        XMLDecoder decoder = new XMLDecoder(input);
        decoder.setExceptionListener(new DecoderErrorListener(this));
        // Cleared before decoding so that reopening replaces the old content instead of appending
        // to it.
        this.objects.clear();
        try {
            LoadException error;
            // The loop exits by break, which carries an error to the throw below, or by XMLDecoder
            // throwing ArrayIndexOutOfBoundsException once no objects remain, which ends a normal
            // load.
            while (true) {
                ERDSaveObject saveObject = (ERDSaveObject) decoder.readObject();
                // A null session status fails the load at the first object read.
                if (AppSession.getInstance().getStatus() == null) {
                    error = new LoadException(this, STRINGS[1]);
                    break;
                }
                boolean supported = DiagramNodeContent.isSupportedVersion(saveObject.getVersion());
                if (mode != 0) {
                    continue;
                }
                // An unsupported version makes the load fail with a message that includes the
                // version found.
                if (!supported) {
                    error = new LoadException(this, String.format(Resources.getText(STRINGS[0]), saveObject.getVersion()));
                    break;
                }
                // Observing each object routes its notifications to update(), which marks the node
                // dirty.
                saveObject.installObserver();
                saveObject.addObserver(this);
                objects.add(saveObject);
            }
            throw error;
        } catch (ArrayIndexOutOfBoundsException e) {
            // reading past the last stored object ends the stream
        } finally {
            // Closing in finally releases the stream on success, on a load error and on any other
            // exception.
            decoder.close();
        }
    }

    protected void saveImpl() throws IOException {
        int mode = DiagramNodeContent.mode;
        ERDSaveObject saveObject;
        XMLEncoder encoder = new XMLEncoder(new GZIPOutputStream(
        		new FileOutputStream(fileOf(this.getURL()))));
        registerPersistenceDelegates(encoder);
        
        for (Iterator i = objects.iterator();i.hasNext();) {
            saveObject = (ERDSaveObject)i.next();
            // save() runs before the version is set, so each written object carries the current
            // version.
            saveObject.save();
            saveObject.setVersion(Resources.getVersion());
            encoder.writeObject(saveObject);
            if (mode != 0) {
                return;
            }
        }
        // Closing flushes the gzip trailer. The dirty flag is cleared only after the writes
        // succeed, so an IOException leaves the node dirty.
        encoder.close();
        this.markDirty(false);
    }

    public List getObjects() {
        return this.objects;
    }

    public Attributes getAttributes() {
        return this.attributes;
    }

    @Override
    public void update(Observable o,Object arg) {
        // Any notification from an observed save object counts as an unsaved change.
        this.markDirty(true);
    }
    
    /**
     * Overwrites the target file with exactly one save object built from the current preferences.
     */
    public static void savePreferencesTo(URL url) throws IOException {
        FileOutputStream out = new FileOutputStream(fileOf(url));
        XMLEncoder encoder = new XMLEncoder(new GZIPOutputStream(out));
        registerPersistenceDelegates(encoder);
        
       	ERDSaveObject saveObject = createSaveObject();
       	encoder.writeObject(saveObject);
       	encoder.close();
    }

	public static ERDSaveObject createSaveObject() {
    	ERDSaveObject saveObject;
    	ERDModelPreferencesData preferences;
    	
    	// The values are read from IDE preferences and turned into scene properties before the
    	// save object takes them.
    	preferences = ERDModelPreferencesData.fromStorage(Preferences.getPreferences());
    	
    	preferences.applyToSceneProperties();
    	saveObject = new ERDSaveObject();
		saveObject.setVersion(Resources.getVersion());
		// A single Date is shared, so a new diagram's created and last-changed times are equal.
		final Date now = new Date();
		saveObject.setSceneProperties(preferences.getSceneProperties());
		saveObject.getSceneProperties().setCreated(now);
		saveObject.getSceneProperties().setLastChanged(now);
		return saveObject;
	}
	
	private static File fileOf(URL url) {
		// URI.create throws IllegalArgumentException for a malformed URL, and File(URI) throws it
		// for a non-file, relative or query-bearing URI.
		return new File(URI.create(url.toString()));
	}

	/**
	 * Both writers call this method so that these enum types are encoded through
	 * EnumPersistenceDelegate.
	 */
	private static void registerPersistenceDelegates(XMLEncoder encoder) {
        encoder.setPersistenceDelegate(ERDSceneProperties.ERDNotation.class, new EnumPersistenceDelegate());
        encoder.setPersistenceDelegate(TableDisplayLevel.DisplayLevel.class, new EnumPersistenceDelegate());
        encoder.setPersistenceDelegate(SupportedObjectTypes.class, new EnumPersistenceDelegate());
	}

}
