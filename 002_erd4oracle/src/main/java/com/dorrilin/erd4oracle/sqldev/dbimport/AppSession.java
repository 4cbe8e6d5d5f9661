/*
 * Keeps one shared record of whether the add-in may run. It is worked out once when the class
 * loads and can be worked out again through checkLicense. If a license file named by a masked
 * constant exists in the IDE user settings directory, a LicenseVerifier checks it and a successful
 * check sets one status. Otherwise a first-run timestamp kept in user Preferences decides whether
 * now falls inside a window around that time, which sets another status. A null status means
 * neither check passed; then unregister removes editor add-ins and showStatus logs a notice.
 */
package com.dorrilin.erd4oracle.sqldev.dbimport;

import com.dorrilin.erd4oracle.errors.ErrorReporter;
import de.schlichtherle.license.LicenseContent;
import com.dorrilin.erd4oracle.sqldev.Resources;
import com.dorrilin.erd4oracle.sqldev.licensing.LicenseVerifier;

import java.io.File;
import java.util.Date;
import java.util.Properties;
import java.util.prefs.Preferences;

import oracle.ide.Ide;
import oracle.ide.editor.EditorAddin;
import oracle.ide.editor.EditorManager;

/**
 * Used to hold data about the app for the currently running session.
 */

public final class AppSession {

    /**
     * Static fields initialize in text order, so these constants are ready before the instance on
     * the next line runs its constructor; putting instance first would leave strings null while
     * the constructor reads it.
     */
    private static final String[] strings = new String[] {unmask(""), unmask(""), unmask(""), unmask(""), unmask(""), unmask(""), unmask(""), unmask(""), unmask(""), unmask(""), unmask(""), unmask("")};
    private static final AppSession instance = new AppSession();
    private String status = null;
    private boolean newlyStarted = false;
    private boolean reported = false;

    // Reverses the XOR mask applied to the embedded string constants.
    private static String unmask(final String masked) {
        final char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            final int mask;
            switch (i % 5) {
                case 0:
                    mask = 102;
                    break;
                case 1:
                    mask = 53;
                    break;
                case 2:
                    mask = 111;
                    break;
                case 3:
                    mask = 45;
                    break;
                default:
                    mask = 45;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }
	
    /**
     * Privatizes default constructor
     */
    private AppSession() {
    	final File licenseFile = new File(Ide.getUserSettingsDirectory(), strings[2]);
    	// Each successful branch returns early. If both fail, status stays null, and a license
    	// exception is only reported, so construction still completes.
    	if (!licenseFile.exists()) {    		
			final Preferences uPrefs = Preferences.userNodeForPackage(EditorAddin.class);
			{ // check installation date
				final Date now = new Date();
				// A stored 0, which is also the default when the key is absent, marks a first run:
				// the current time is saved and newlyStarted is set, so later sessions measure
				// from that first timestamp.
				long ts = uPrefs.getLong(strings[4], 0);
				if (ts == 0) {
					ts = now.getTime();
					uPrefs.putLong(strings[4], ts);
					newlyStarted = true;
				}
				// The window spans the parsed offset on both sides of the stored time T. With an
				// offset of 1000 ms, T+999 passes but T+1000 fails, because before is strict.
				final Date now_plus_13 = new Date(ts + Long.parseLong(strings[1]));
				final Date now_minus_13 = new Date(ts - Long.parseLong(strings[1]));
				if (now.before(now_plus_13) && now.after(now_minus_13)) {
					status = strings[3];
					return;
				}
			}    			
    	} else {
    		// If a license file is present, this is handled here. 
    		try {
        		final LicenseVerifier importer = new LicenseVerifier(new SqlDevSettings());
						// install runs before verify; a failure in either skips setting status.
						importer.install(licenseFile);
    			LicenseContent licenseContent = importer.verify();
    			status = strings[0];
    			return;
    		} catch (Exception e) {
    			ErrorReporter.report(e);
  			}

    	}
    }
    
    public static final AppSession getInstance() {
        return instance;
    }
    
    public String getStatus() {
    	// Reads through the singleton, which is the same object as this because only one instance
    	// is ever made.
    	return instance.status;
    }
    
    public boolean isNewlyStarted() {
    	return instance.newlyStarted;
    }
    
    public boolean isReported() {
    	return instance.reported;
    }
    
    public void checkLicense() {
    	// status is cleared first, so a failed check leaves it null. This path calls verify
    	// without install and can also set newlyStarted.
    	status = null;
    	final File licenseFile = new File(Ide.getUserSettingsDirectory(), strings[2]);
    	if (!licenseFile.exists()) {
			final Preferences uPrefs = Preferences.userNodeForPackage(EditorAddin.class);
			{ // check installation date
				final Date now = new Date();
                                long ts = uPrefs.getLong(strings[4], 0);
				if (ts == 0) {
					ts = now.getTime();
					uPrefs.putLong(strings[4], ts);
					newlyStarted = true;
				}
				final Date now_plus_13 = new Date(ts + Long.parseLong(strings[1]));
				final Date now_minus_13 = new Date(ts - Long.parseLong(strings[1]));
				if (now.before(now_plus_13) && now.after(now_minus_13)) {
					status = strings[3];					
				}
			}
			return;
    	}
		try {
			final LicenseVerifier importer = new LicenseVerifier(new SqlDevSettings());
			final LicenseContent licenseContent = importer.verify();
			status = strings[0];
		} catch (Exception e) {
			ErrorReporter.report(e);
		}
    }
    
	public void unregister(EditorAddin editorAddin) {
		// Acts only when neither check passed, and removes the add-in from both the static and the
		// dynamic registrations.
		if (status == null) {
			final EditorManager urist = EditorManager.getEditorManager();
			urist.unregister(editorAddin);
			urist.unregisterDynamic(editorAddin);
		}
	}

    public void showStatus() {
    	// With a null status it logs a fixed notice. When status equals strings[10], ignoring
    	// case, it appends status itself. Any other status logs nothing and leaves reported false.
    	if (status == null) {
    		final String notInactive = strings[11];
    		Resources.logMessage(new StringBuilder(Resources.getString(strings[9])).append(' ').append(Resources.getVersion()).append(strings[7]).append(notInactive).toString());
    		reported = true;
    	} else if (strings[10].equalsIgnoreCase(status)) {
			Resources.logMessage(new StringBuilder(Resources.getString(strings[9])).append(' ').append(Resources.getVersion()).append(strings[8]).append(status).toString());
    		reported = true;
			
    	}
    }
    
    public boolean hasStatus() {
    	return status != null;
    }

	public ReferencedObjectInfo getLicenseInfo() {
    	// A status set by the time window does not match strings[0], so it yields null; otherwise
    	// verify runs again to read the current content.
    	if (status == null || !strings[0].equalsIgnoreCase(status)) return null;
    	final LicenseVerifier importer = new LicenseVerifier(new SqlDevSettings());
		try {
			final LicenseContent licenseContent = importer.verify();
			// The holder text is parsed as properties, and absent keys give null fields.
			final Properties holderDescr = Resources.parseProperties(licenseContent.getHolder());
			return new ReferencedObjectInfo(this, licenseContent.getInfo(), licenseContent.getIssued(), holderDescr.getProperty(strings[5]), holderDescr.getProperty(strings[6]), holderDescr.getProperty(""));
		} catch (Exception e) {
			ErrorReporter.report(e);
		}	
		return null;
	}
	

}
