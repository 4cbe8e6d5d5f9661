/*
 * Starts the IDE host with only this add-in and checks what start-up leaves in place: no failed
 * add-ins, AddinHandler as the error handler, the About page registered, no session status, and no
 * docked pane while no licence is present. It then runs the two pane steps directly and expects
 * exactly one docked window.
 */
package com.dorrilin.erd4oracle.sqldev;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorrilin.erd4oracle.errors.ErrorReporter;
import com.dorrilin.erd4oracle.sqldev.dbimport.AppSession;
import com.dorrilin.erd4oracle.sqldev.dialogs.AboutPage;
import com.dorrilin.erd4oracle.sqldev.handler.AddinHandler;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import oracle.ide.docking.Dockable;
import oracle.ide.docking.DockStation;
import oracle.ide.help.AboutBoxFactory;
import oracle.ideimpl.HostExample;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AddinStartTest {

    @Test
    void hostStartsTheAddinAndTheLicenceCheckRefuses(@TempDir Path settings) throws Exception {
        // The temporary directory becomes the IDE user directory, so settings written during
        // start-up land there and are removed after the test.
        System.setProperty("ide.user.dir", settings.toString());
        System.setProperty(HostExample.ADDINS_PROPERTY, ERDEditorAddin.class.getName());
        List<Dockable> docked = new ArrayList<>();
        DockStation.getDockStation().addChangeListener(docked::add);

        HostExample host = HostExample.start(new String[0], false);

        assertTrue(host.getFailedAddins().isEmpty(), host.getFailedAddins().toString());
        // The field is private, so reflection reads it; get(null) works only because the field is
        // static.
        Field handler = ErrorReporter.class.getDeclaredField("handler");
        handler.setAccessible(true);
        assertTrue(handler.get(null) instanceof AddinHandler);
        assertTrue(AboutBoxFactory.getAboutBoxFactory().getPageClasses().contains(AboutPage.class));
        assertNull(AppSession.getInstance().getStatus());
        assertFalse(AppSession.getInstance().hasStatus());
        assertTrue(docked.isEmpty(), "activate/install ran without a licence");

        // what mainWindowOpened does once the check has passed: one pane, through the registered factory
        DiagramNodeContent.activate();
        DiagramNodeContent.install();
        assertEquals(1, docked.size());
    }
}
