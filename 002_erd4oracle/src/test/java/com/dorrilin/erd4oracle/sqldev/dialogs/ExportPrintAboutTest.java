/*
 * Drives an open diagram editor through image export, printing, the About page, error reporting
 * and the cancelling of a long background add, and checks each result. Every test builds its own
 * editor with openDiagram, which holds one placed table. Exported files and printed pages are
 * compared pixel by pixel against the scene's own createImage output. System.err is swapped for an
 * in-memory buffer before each test and put back after it, so the error test can read what the
 * handler printed.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorrilin.erd4oracle.errors.ErrorReporter;
import com.dorrilin.erd4oracle.model.ERTable;
import com.dorrilin.erd4oracle.print.PageFormats;
import com.dorrilin.erd4oracle.print.ScenePrintable;
import com.dorrilin.erd4oracle.sqldev.DiagramView;
import com.dorrilin.erd4oracle.sqldev.ERDSNode;
import com.dorrilin.erd4oracle.sqldev.TestDiagrams;
import com.dorrilin.erd4oracle.sqldev.dbimport.AppSession;
import com.dorrilin.erd4oracle.sqldev.dbimport.Diagram;
import com.dorrilin.erd4oracle.sqldev.handler.AddinHandler;

import java.awt.Point;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JProgressBar;

import oracle.dbtools.raptor.navigator.impl.ObjectNode;
import oracle.dbtools.raptor.utils.Connections;
import oracle.ide.help.AboutBoxFactory;
import oracle.ide.help.AboutBoxPage;
import oracle.ideimpl.explorer.ExplorerNode;
import oracle.javatools.db.Database;
import oracle.javatools.db.SchemaObject;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Export as image, print, About page, the add-in's error handler and a cancelled worker,
 * each run the way the program runs it once the licence check has passed.
 */
class ExportPrintAboutTest extends TestDiagrams {
    /**
     * JUnit gives each test a fresh directory and deletes it afterwards; the exported images and
     * the PostScript file are written there.
     */
    @TempDir
    Path temp;

    /**
     * Holds everything written to System.err during one test; JUnit's default lifecycle makes a
     * new instance per test, so the buffer starts empty each time.
     */
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private PrintStream err;

    @BeforeEach
    void captureLog() {
        // Keeps the real stream for restoreLog; without it, later tests would keep writing into
        // this buffer. Auto-flush makes each println reach the buffer before the assertions read
        // it.
        err = System.err;
        System.setErr(new PrintStream(log, true));
    }

    @AfterEach
    void restoreLog() {
        System.setErr(err);
    }

    /** An editor open on a diagram with one table, as the host opens a node's editor. */
    private static DiagramOwner openDiagram() throws Exception {
        // One table S.DEPT with the single column ID, placed at x 10, y 20.
        ERTable dept = new ERTable("S", "DEPT");
        dept.addColumn(column("ID"));
        DiagramView editor = editor(add(saved(List.of(placed(dept, 10, 20))), new ERDSNode()));
        // The editor must be opened before getGUIComponent is read; the cast below fails with
        // ClassCastException if that component is not a DiagramOwner.
        onEdt(editor::open);
        DiagramOwner owner = (DiagramOwner) editor.getGUIComponent();
        // The tests compare against createImage, so the scene is laid out once here rather than in
        // each test.
        layOut(owner.getScene());
        return owner;
    }

    private static int[] pixels(BufferedImage image) {
        // With scansize equal to the width, the array is filled row by row; a 100 by 40 image
        // gives 4000 ARGB ints, and equal arrays mean identical pixels.
        return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
    }

    @Test
    void exportWritesTheSceneInEachFormat() throws Exception {
        DiagramOwner owner = openDiagram();
        BufferedImage scene = owner.getScene().createImage();
        // Rules out an empty scene, which would make the pixel comparisons below pass trivially.
        assertTrue(scene.getWidth() > 20 && scene.getHeight() > 20);
        // "d" has no suffix; it must still produce a file that ImageIO can read at the scene's
        // size.
        for (String name : new String[] {"d.png", "d.bmp", "d.jpg", "d"}) {
            File file = temp.resolve(name).toFile();
            ImageExportWorker worker = owner.exportImage(file);
            worker.start();
            // Blocks until the worker's job has returned; the read below relies on the file being
            // complete by then.
            worker.get();
            BufferedImage written = ImageIO.read(file);
            assertEquals(scene.getWidth(), written.getWidth(), name);
            assertEquals(scene.getHeight(), written.getHeight(), name);
            // JPEG is lossy, so only its size is checked; PNG, BMP and the file without a suffix
            // must match pixel for pixel.
            if (!name.endsWith(".jpg")) {
                assertArrayEquals(pixels(scene), pixels(written), name);
            }
        }
    }

    @Test
    void printingUsesThePageSetupAndWritesThePage() throws Exception {
        DiagramOwner owner = openDiagram();
        PageFormat landscape = PrinterJob.getPrinterJob().defaultPage();
        landscape.setOrientation(PageFormat.LANDSCAPE);
        PageFormats.setPageFormat(landscape); // what showPage keeps from the page dialog
        // assertSame shows that the stored format is the very object passed in, not a copy.
        assertSame(landscape, PageFormats.getPageFormat());

        File ps = temp.resolve("d.ps").toFile();
        try (FileOutputStream out = new FileOutputStream(ps)) {
            PrinterJob job = PrinterJob.getPrinterJob();
            // Sends the job's output as PostScript into the file instead of to a printer, so the
            // pages can be inspected.
            job.setPrintService(PrinterJob.lookupStreamPrintServices("application/postscript")[0].getPrintService(out));
            owner.print(job);
        }
        String text = Files.readString(ps.toPath(), StandardCharsets.ISO_8859_1);
        // Exactly one page was produced: its "%%Page: 1 1" marker is present and there is no page
        // 2.
        assertTrue(text.startsWith("%!PS") && text.contains("%%Page: 1 1") && !text.contains("%%Page: 2"));
        assertTrue(text.substring(text.indexOf("%%Page: 1 1")).contains("showpage"));

        // the page shows the scene's image at the corner of the printable area
        BufferedImage scene = owner.getScene().createImage();
        // The buffer has the landscape paper's size in points; for US Letter that is 792 by 612,
        // because getWidth takes the orientation into account.
        BufferedImage page = new BufferedImage((int) landscape.getWidth(), (int) landscape.getHeight(), BufferedImage.TYPE_INT_RGB);
        new ScenePrintable(owner.getScene()).print(page.createGraphics(), landscape, 0);
        // The scene image is expected unscaled at the imageable origin, truncated to whole pixels.
        int x = (int) landscape.getImageableX(), y = (int) landscape.getImageableY();
        BufferedImage printed = page.getSubimage(x, y, scene.getWidth(), scene.getHeight());
        assertArrayEquals(pixels(scene), pixels(printed));
    }

    @Test
    void aboutPageShowsThePanelAndTheLicenceStateIsTheChecks() throws Exception {
        AboutBoxFactory.getAboutBoxFactory().addPage(AboutPage.class);
        AboutBoxPage page = null;
        for (AboutBoxPage p : AboutBoxFactory.getAboutBoxFactory().createPages()) {
            // Keeps the last AboutPage that is created; if none is created, page stays null and
            // the next line throws.
            page = p instanceof AboutPage ? p : page;
        }
        assertSame(ComponentRegistry.getPanel(), page.getComponent());
        assertNull(AppSession.getInstance().getStatus()); // refused: no licence, blank trial values
        List<JButton> buttons = all(page.getComponent(), JButton.class);
        assertEquals(1, buttons.size());
        buttons.get(0).doClick(); // reset leaves the licence state as it is
        assertNull(AppSession.getInstance().getStatus());
    }

    @Test
    void errorOfTheProgramReachesTheAddinHandler() throws Exception {
        // The handler's name is the prefix that the assertion below looks for in front of the
        // exception class.
        ErrorReporter.setHandler(new AddinHandler("erd"));
        // The folder "missing" does not exist under temp, so writing the PNG fails with an
        // IIOException.
        ImageExportWorker worker = openDiagram().exportImage(temp.resolve("missing/d.png").toFile());
        worker.start();
        worker.get();
        assertTrue(log.toString().contains("erd: javax.imageio.IIOException"), log.toString());
    }

    @Test
    void longDropShowsProgressAndStopsWhenCancelled() throws Exception {
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after the creating connection
        // closes, so the connection registered below still sees the 300 tables.
        int count = 300;
        String url = "jdbc:h2:mem:cancel;DB_CLOSE_DELAY=-1";
        try (Connection c = DriverManager.getConnection(url, "sa", ""); Statement s = c.createStatement()) {
            for (int i = 0; i < count; i++) {
                s.execute("CREATE TABLE T" + i + " (ID INT PRIMARY KEY)");
            }
        }
        Connections.getInstance().addConnection("cancel", url, "sa", "");
        Database db = Connections.getInstance().getDatabase("cancel");
        List<Object> nodes = new ArrayList<>();
        for (SchemaObject object : db.getObjects("TABLE", db.getSchema("PUBLIC"))) {
            nodes.add(new ExplorerNode(new ObjectNode(db.getConnectionName(), object)));
        }
        DiagramOwner owner = openDiagram();
        JProgressBar bar = owner.getProgressBar();

        Diagram.addObjects(owner.getScene(), new Point(0, 0), nodes.toArray());
        // One progress step per dropped node, so the maximum is 300.
        assertEquals(count, bar.getMaximum());
        // A single 20-second deadline bounds both waiting loops.
        long end = System.currentTimeMillis() + 20000;
        // Waits until at least two objects are done, so the cancel lands in the middle of the run.
        while (bar.getValue() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        onEdt(owner.getCancelButton()::doClick);
        while (!bar.isIndeterminate() && System.currentTimeMillis() < end) { // finished() sets it back
            Thread.sleep(5);
        }
        assertTrue(bar.isIndeterminate());
        // A value from 2 to 299 shows that the work stopped before all 300 objects; the message
        // reports where it stopped.
        assertTrue(bar.getValue() >= 2 && bar.getValue() < count, "stopped at " + bar.getValue());
    }
}
