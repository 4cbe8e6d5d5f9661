/*
 * Imports tables and views from in-memory H2 databases registered as host connections, through the
 * drop provider, the picker entry Diagram.addObjects and sync, and checks the model the scene ends
 * with. Imports run in a worker. The test's Panel is given to the scene as its progress panel and
 * counts down a latch when a task is removed; awaitWorker waits on that latch before the model is
 * read. MessageCloser hides message dialogs as they appear and records any other thread caught
 * inside Dialog.show, so a test can check that messages are shown on the event thread.
 */
package com.dorrilin.erd4oracle.sqldev.dbimport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorrilin.erd4oracle.model.ERColumn;
import com.dorrilin.erd4oracle.model.ERTable;
import com.dorrilin.erd4oracle.model.ERView;
import com.dorrilin.erd4oracle.persistence.ERDSaveObject;
import com.dorrilin.erd4oracle.sqldev.dialogs.CommandType;
import com.dorrilin.erd4oracle.sqldev.dialogs.MessageDialog;
import com.dorrilin.erd4oracle.sqldev.dialogs.ProgressPanel;

import java.awt.Point;
import java.awt.Window;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import oracle.dbtools.raptor.navigator.impl.ObjectNode;
import oracle.dbtools.raptor.utils.Connections;
import oracle.ide.util.dnd.TransferableTreeNode;
import oracle.ide.util.dnd.TransferablesList;
import oracle.ideimpl.explorer.ExplorerNode;
import oracle.javatools.db.Database;
import oracle.javatools.db.SchemaObject;

import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;
import org.netbeans.api.visual.action.ConnectorState;

/**
 * Tables and views come into the diagram from a database: dropped from the navigator, picked in the
 * import picker, and synchronised after the database changed; a long drop is stopped.
 */
class DatabaseImportTest {

    /** The editor's progress panel; counts the finished workers. */
    static class Panel implements ProgressPanel {
        /**
         * The bar and Cancel button are handed to the scene's worker; the stop test clicks cancel.
         */
        final JProgressBar bar = new JProgressBar();
        final JButton cancel = new JButton();
        /**
         * Replaced by awaitWorker after each wait; one count means one finished task.
         */
        CountDownLatch done = new CountDownLatch(1);

        /**
         * Starting a task is ignored; only removal counts.
         */
        public void addTask(CommandType command) {
        }

        public void removeTask(CommandType command) {
            done.countDown();
        }

        public JProgressBar getProgressBar() {
            return bar;
        }

        public JButton getCancelButton() {
            return cancel;
        }
    }

    private final Panel panel = new Panel();

    /** Closes the message dialogs as they show, and names each other thread than the event thread that shows one. */
    static class MessageCloser implements ActionListener {
        /**
         * A Swing timer, so actionPerformed runs on the event thread every 50 ms.
         */
        final Timer timer = new Timer(50, this);
        final List<String> shownOffTheEventThread = new ArrayList<>();
        int shown;

        public void actionPerformed(ActionEvent e) {
            for (Window w : Window.getWindows()) {
                if (w instanceof MessageDialog && w.isVisible()) {
                    shown++;
                    // The timer's own thread, the event thread, is skipped, because a modal dialog
                    // shown there is the expected case; any other thread found in Dialog.show is
                    // showing a dialog off the event thread.
                    Thread.getAllStackTraces().forEach((thread, stack) -> {
                        if (thread != Thread.currentThread() && Arrays.stream(stack).anyMatch(
                                f -> f.getClassName().equals("java.awt.Dialog") && f.getMethodName().equals("show"))) {
                            shownOffTheEventThread.add(thread.getName());
                        }
                    });
                    w.dispose();
                }
            }
        }
    }

    /** An in-memory database with two tables joined by a foreign key, a unique constraint, an index and a view. */
    private static Database database(String name) throws Exception {
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after this connection closes, so
        // the host connection and later statements still reach it; each test passes its own name
        // so the databases stay apart.
        String url = "jdbc:h2:mem:" + name + ";DB_CLOSE_DELAY=-1";
        try (Connection c = DriverManager.getConnection(url, "sa", ""); Statement s = c.createStatement()) {
            s.execute("CREATE TABLE DEPT (ID INT PRIMARY KEY, NAME VARCHAR(30) NOT NULL, CONSTRAINT DEPT_NAME_UK UNIQUE (NAME))");
            s.execute("CREATE TABLE EMP (ID INT PRIMARY KEY, NAME VARCHAR(30), DEPT_ID INT,"
                    + " CONSTRAINT EMP_DEPT_FK FOREIGN KEY (DEPT_ID) REFERENCES DEPT(ID))");
            s.execute("CREATE INDEX EMP_NAME_IX ON EMP(NAME)");
            s.execute("CREATE VIEW EMP_V AS SELECT ID, NAME FROM EMP");
        }
        // The connection is registered under the database's name, which node later passes on as
        // the connection name.
        Connections.getInstance().addConnection(name, url, "sa", "");
        return Connections.getInstance().getDatabase(name);
    }

    private Diagram scene() throws Exception {
        Diagram[] scene = new Diagram[1];
        // The scene is built on the event thread with an empty save object and this test's
        // progress panel.
        SwingUtilities.invokeAndWait(() -> {
            scene[0] = new Diagram();
            scene[0].loadSaveObject(new ERDSaveObject());
            scene[0].setProgressPanel(panel);
        });
        return scene[0];
    }

    /** A navigator node of the object, as the navigator builds it. */
    private static ExplorerNode node(Database db, String type, String name) throws Exception {
        // PUBLIC is H2's default schema, where the unqualified CREATE statements put their
        // objects.
        SchemaObject object = db.getObject(type, db.getSchema("PUBLIC"), name);
        return new ExplorerNode(new ObjectNode(db.getConnectionName(), object));
    }

    private static Transferable drag(Object... items) {
        List<Transferable> list = new ArrayList<>();
        for (Object item : items) {
            // Navigator nodes are wrapped as tree-node transferables and anything else is passed
            // as is; all items travel in one list.
            list.add(item instanceof ExplorerNode ? new TransferableTreeNode((ExplorerNode) item) : (Transferable) item);
        }
        return new TransferablesList(list);
    }

    private void awaitWorker() throws Exception {
        // Waits up to 30 seconds for one task to finish, lets work the worker queued on the event
        // thread run, then resets the latch for the next import.
        assertTrue(panel.done.await(30, TimeUnit.SECONDS));
        SwingUtilities.invokeAndWait(() -> { });
        panel.done = new CountDownLatch(1);
    }

    private Diagram dropAll(Database db) throws Exception {
        Diagram scene = scene();
        Transferable t = drag(node(db, "TABLE", "DEPT"), node(db, "TABLE", "EMP"), node(db, "VIEW", "EMP_V"));
        DropAcceptProvider provider = new DropAcceptProvider(scene);
        // Acceptance is checked before accept, as a real drop does.
        assertEquals(ConnectorState.ACCEPT, provider.isAcceptable(scene, new Point(10, 10), t));
        provider.accept(scene, new Point(10, 10), t);
        awaitWorker();
        return scene;
    }

    private static void assertImported(Diagram scene) {
        ERTable dept = scene.getModel().getTable("PUBLIC.DEPT");
        ERTable emp = scene.getModel().getTable("PUBLIC.EMP");
        ERView view = scene.getModel().getView("PUBLIC.EMP_V");
        assertNotNull(dept);
        assertNotNull(emp);
        assertNotNull(view);
        ERColumn name = dept.findColumnByName("NAME");
        // H2 reports VARCHAR(30) as CHARACTER VARYING(30) and INT as INTEGER, and the model takes
        // those names as reported.
        assertEquals("CHARACTER VARYING(30)", name.getDbType());
        assertTrue(name.isNotNull());
        assertEquals("ID", ((ERColumn) dept.getPKConstraint().getColumns().get(0)).getName());
        // DEPT_NAME_UK shows up as an alternate key on NAME.
        assertTrue(name.getAKConstraints().size() > 0);
        assertEquals("INTEGER", emp.findColumnByName("DEPT_ID").getDbType());
        assertEquals(1, emp.getFKConstraints().size());
        // The view's select lists ID and NAME.
        assertEquals(2, view.getColumns().size());
        assertTrue(scene.getEdges().contains("PUBLIC.EMP_DEPT_FK"));
        assertTrue(scene.isNode("PUBLIC.EMP_V"));
    }

    @Test
    void dropOfNavigatorNodesAddsTablesViewAndForeignKey() throws Exception {
        assertImported(dropAll(database("drop")));
    }

    @Test
    void pickerAddsTheListedObjects() throws Exception {
        Database db = database("picker");
        Diagram scene = scene();
        List<Object> nodes = new ArrayList<>();
        // Every table and view of the schema is listed, as the picker would list them.
        for (String type : new String[] {"TABLE", "VIEW"}) {
            for (SchemaObject object : db.getObjects(type, db.getSchema("PUBLIC"))) {
                nodes.add(new ExplorerNode(new ObjectNode(db.getConnectionName(), object)));
            }
        }
        Diagram.addObjects(scene, new Point(0, 0), nodes.toArray());
        awaitWorker();
        assertImported(scene);
    }

    @Test
    @Tag("display")
    void syncBringsNewColumnAndKeepsPlaces() throws Exception {
        Database db = database("sync");
        Diagram scene = dropAll(db);
        // sync tells what it does in a message before it starts
        MessageCloser closer = new MessageCloser();
        closer.timer.start();
        String[] keys = {"PUBLIC.DEPT", "PUBLIC.EMP", "PUBLIC.EMP_V"};
        // New places set after the drop; sync must leave each of them unchanged.
        Point[] places = {new Point(20, 30), new Point(300, 40), new Point(50, 400)};
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < keys.length; i++) {
                scene.findWidget(keys[i]).setPreferredLocation(places[i]);
            }
        });
        try (Connection c = DriverManager.getConnection("jdbc:h2:mem:sync", "sa", ""); Statement s = c.createStatement()) {
            // The new NOT NULL DATE column is what sync has to bring in.
            s.execute("ALTER TABLE EMP ADD HIRED DATE NOT NULL");
        }
        assertTrue(scene.canSync());
        SwingUtilities.invokeAndWait(scene::syncProject);
        awaitWorker();
        closer.timer.stop();
        ERColumn hired = scene.getModel().getTable("PUBLIC.EMP").findColumnByName("HIRED");
        assertEquals("DATE", hired.getDbType());
        for (int i = 0; i < keys.length; i++) {
            assertEquals(places[i], scene.findWidget(keys[i]).getPreferredLocation());
        }
        // Sync updates EMP in place; a second widget for it would mean a duplicate.
        assertEquals(1, scene.findWidgets("PUBLIC.EMP").size());
        assertTrue(scene.getEdges().contains("PUBLIC.EMP_DEPT_FK"));
    }

    @Test
    @Tag("display")
    void stopEndsALongDropAndItsMessageShowsOnTheEventThread() throws Exception {
        String url = "jdbc:h2:mem:stop;DB_CLOSE_DELAY=-1";
        try (Connection c = DriverManager.getConnection(url, "sa", ""); Statement s = c.createStatement()) {
            // 300 tables make the drop long enough to be stopped partway.
            for (int i = 0; i < 300; i++) {
                s.execute("CREATE TABLE T" + i + " (ID INT PRIMARY KEY)");
            }
        }
        Connections.getInstance().addConnection("stop", url, "sa", "");
        Database db = Connections.getInstance().getDatabase("stop");
        Object[] nodes = new Object[300];
        for (int i = 0; i < nodes.length; i++) {
            nodes[i] = node(db, "TABLE", "T" + i);
        }
        Diagram scene = scene();
        MessageCloser closer = new MessageCloser();
        closer.timer.start();
        new DropAcceptProvider(scene).accept(scene, new Point(10, 10), drag(nodes));
        // Waits up to about 15 seconds until at least 3 tables have arrived, so the cancel hits a
        // running import.
        for (int i = 0; i < 300 && scene.getModel().getTables().size() < 3; i++) {
            Thread.sleep(50);
        }
        SwingUtilities.invokeAndWait(panel.cancel::doClick);
        awaitWorker();
        // Waits up to about 5 seconds for the stop message.
        for (int i = 0; i < 100 && closer.shown == 0; i++) {
            Thread.sleep(50);
        }
        closer.timer.stop();
        // Fewer than 300 tables shows the import stopped early, and exactly one message was shown.
        assertTrue(scene.getModel().getTables().size() < 300);
        assertEquals(1, closer.shown);
        assertTrue(closer.shownOffTheEventThread.isEmpty(), closer.shownOffTheEventThread.toString());
    }

    @Test
    void dropOfNoTableOrViewIsRefused() throws Exception {
        Database db = database("refuse");
        Diagram scene = scene();
        DropAcceptProvider provider = new DropAcceptProvider(scene);
        Point p = new Point(0, 0);
        // a schema folder of the navigator
        assertEquals(ConnectorState.REJECT, provider.isAcceptable(scene, p, drag(new ExplorerNode("PUBLIC"))));
        // a transfer that carries no navigator node
        assertEquals(ConnectorState.REJECT, provider.isAcceptable(scene, p, new StringSelection("EMP")));
        // a table dragged with something else is taken alone
        assertEquals(ConnectorState.ACCEPT,
                provider.isAcceptable(scene, p, drag(node(db, "TABLE", "EMP"), new StringSelection("EMP"))));
    }
}
