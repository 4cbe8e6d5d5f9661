/*
 * A Runnable that asks the user for a database connection for a diagram and then opens an
 * ExportOwner dialog on it. The prompt passes the owner's current connection name to
 * DiagramNodeContent.chooseConnection. For a chosen name, the connection is recorded on the owner,
 * the Database is fetched from Connections, and the dialog is built on that database and the
 * owner's scene. A non-cancellable progress monitor covers the lookup when
 * DiagramNodeContent.getVersion() is above 1.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import oracle.dbtools.raptor.utils.Connections;
import oracle.ide.Ide;
import oracle.javatools.db.DBException;
import oracle.javatools.db.Database;
import oracle.javatools.dialogs.progress.IndeterminateProgressMonitor;

import com.dorrilin.erd4oracle.sqldev.DiagramNodeContent;
import com.dorrilin.erd4oracle.sqldev.Resources;
import com.dorrilin.erd4oracle.errors.ErrorReporter;

class DatabaseOpener implements Runnable {
  final DiagramOwner owner;
  private static final String[] strings;

  // Decodes the obfuscated string table.
  static {
    // Fills a three-slot table in the order 0, 1, 2. Because next starts at -1, the default branch
    // stores the first result in slot 0. Case 0 stores the second result in slot 1, and case 1
    // stores the third in slot 2 and then publishes the array.
    String[] result = new String[3];
    String[] target = result;
    int slot = 0;
    String encoded = "";
    int next = -1;
    outer:
    while (true) {
      int current = next;
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int index = 0;
      int limit = length;
      char[] buffer = chars;
      int state;
      if (length == 1) {
        state = 0;
      } else {
        state = 1;
      }
      while (true) {
        if (state == 0) {
          char[] work = buffer;
          int pos = index;
          while (true) {
            char c = work[pos];
            int key;
            // The five position-based keys repeat along the string, in the same way as in the
            // single-string decoder.
            switch (index % 5) {
              case 0:
                key = 10;
                break;
              case 1:
                key = 117;
                break;
              case 2:
                key = 99;
                break;
              case 3:
                key = 110;
                break;
              default:
                key = 98;
                break;
            }
            work[pos] = (char) (c ^ key);
            index++;
            if (limit != 0) {
              break;
            }
            work = buffer;
            pos = limit;
          }
          state = 1;
          continue;
        }
        if (limit <= index) {
          String decoded = new String(buffer).intern();
          switch (current) {
            case 0:
              target[slot] = decoded;
              target = result;
              slot = 2;
              encoded = "";
              next = 1;
              continue outer;
            case 1:
              target[slot] = decoded;
              strings = result;
              break outer;
            default:
              target[slot] = decoded;
              target = result;
              slot = 1;
              encoded = "";
              next = 0;
              continue outer;
          }
        }
        state = 0;
      }
    }
  }

  DatabaseOpener(DiagramOwner diagramOwner) {
    this.owner = diagramOwner;
  }

  @Override
  public void run() {
    String connectionName =
        DiagramNodeContent.chooseConnection(
            Resources.getText(strings[2]),
            DiagramOwner.getConnectionName(owner));
    // A null choice skips everything, so no monitor, connection change or dialog follows.
    if (connectionName != null) {
      IndeterminateProgressMonitor progressMonitor =
          new IndeterminateProgressMonitor(
              Ide.getMainWindow(),
              Resources.getText(strings[1]));
      progressMonitor.setCancellable(false);
      // The start and every finish share this version check, so the monitor is finished only when
      // it was started.
      if (DiagramNodeContent.getVersion() > 1) {
        progressMonitor.start();
      }
      // The connection is recorded before the lookup, so it stays set even when getDatabase
      // returns null or throws.
      DiagramOwner.setConnection(owner, connectionName);

      try {
        Database database =
            Connections.getInstance().getDatabase(connectionName);
        if (database != null) {
          ExportOwner exportDiagramDialog =
              new ExportOwner(
                  Ide.getMainWindow(),
                  Resources.getText(strings[0]),
                  true,
                  database,
                  owner.getScene());
          // The monitor is finished before setVisible, so it does not stay up while the dialog is
          // showing.
          if (DiagramNodeContent.getVersion() > 1) {
            progressMonitor.finish();
          }
          exportDiagramDialog.setVisible(true);
        } else if (DiagramNodeContent.getVersion() > 1) {
          progressMonitor.finish();
        }
      } catch (DBException e) {
        if (DiagramNodeContent.getVersion() > 1) {
          progressMonitor.finish();
        }
        ErrorReporter.report(e);
      }
    }
  }
}
