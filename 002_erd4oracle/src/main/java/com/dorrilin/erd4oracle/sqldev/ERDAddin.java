/*
 * Hooks the diagram extension into the IDE at startup: it routes error reports to an AddinHandler,
 * adds an About page, and runs the session's license check. It then either installs the diagram
 * node content directly, or first activates it when the session reports a status.
 */
package com.dorrilin.erd4oracle.sqldev;

import com.dorrilin.erd4oracle.errors.ErrorReporter;
import com.dorrilin.erd4oracle.sqldev.dialogs.AboutPage;
import com.dorrilin.erd4oracle.sqldev.dbimport.AppSession;
import com.dorrilin.erd4oracle.sqldev.handler.AddinHandler;

import oracle.ide.Addin;
import oracle.ide.help.AboutBoxFactory;


/**
 * Implements the Addin interface to allow the initialization of
 * extension entries at startup time.
 */
public class ERDAddin implements Addin {

    /**
     * Decoded once when the class loads and handed to AddinHandler as the add-in's name.
     */
    private static final String addinName = decode(""); //$NON-NLS-1$

    /**
     * Restores a string that is stored XOR-masked in the class file.
     */
    private static String decode(String value) {
        // Each char is XORed with a key picked by its position modulo 5, for example i=7 gives
        // 7%5=2 and key 104, so applying the method twice returns the input.
        char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 59;
                    break;
                case 1:
                    key = 5;
                    break;
                case 2:
                    key = 104;
                    break;
                case 3:
                    key = 23;
                    break;
                default:
                    key = 58;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning makes equal decoded strings share one instance.
        return new String(chars).intern();
    }

    @Override
    public void initialize() {
        // The handler is set first so that errors raised by the later startup steps already reach
        // it.
        ErrorReporter.setHandler(new AddinHandler(addinName));
        AppSession.getInstance();
        AboutBoxFactory.getAboutBoxFactory().addPage(
                AboutPage.class);
                
        // The license check runs before the mode test below, so its result can affect hasStatus().
        AppSession.getInstance().checkLicense();
        // When mode is 0, activation and install happen only if the session has a status;
        // otherwise startup stops here. Any other mode skips activation and goes straight to
        // install.
        if (DiagramNodeContent.mode == 0) {
        	if (!AppSession.getInstance().hasStatus()) {
        		return;
        	}
        	DiagramNodeContent.activate();
		}
        DiagramNodeContent.install();
    }
}
