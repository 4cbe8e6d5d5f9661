/*
 * Pastes clipboard contents into a Diagram in the background and drives the scene's progress bar
 * and cancel button. The constructor makes the bar determinate over the paste total, attaches a
 * CancelActionListener and reads the session status. construct registers the PASTE_OBJECTS task
 * and, for some statuses, checks a size limit before pasting. finished removes the task, resets
 * the bar, detaches the listener and revalidates the scene, which reverses the constructor's UI
 * setup.
 */
package com.dorrilin.erd4oracle.sqldev.dbimport;

import com.dorrilin.erd4oracle.clipboard.DiagramContents;
import com.dorrilin.erd4oracle.sqldev.Resources;
import com.dorrilin.erd4oracle.sqldev.dialogs.CommandType;

import javax.swing.JOptionPane;

import oracle.dbtools.raptor.utils.NamedSwingWorker;
import oracle.ide.Ide;

class ScenePasteWorker extends NamedSwingWorker {

	private static final String[] strings;
	/**
	 * Set by interrupt, which the cancel listener calls from an action event, and read by
	 * construct, so the write must be visible across threads.
	 */
	private volatile boolean cancelled = false;
	private String sceneName;
	private CancelActionListener cancelListener;
	final Diagram scene;
	
	// decodes the obfuscated string constants
	static {
		String[] encoded = { "", "", "", "" };
		String[] decoded = new String[4];
		for(int position = 0; position < encoded.length; position++) {
			char[] chars = encoded[position].toCharArray();
			int index = 0;
			if (chars.length > 0) do {
				char key;
				switch(index % 5) {
					case 0:
						key = 9;
						break;
					case 1:
						key = 124;
						break;
					case 2:
						key = 67;
						break;
					case 3:
						key = 29;
						break;
					default:
						key = 62;
				}

				chars[index] = (char)(chars[index] ^ key);
				++index;
			} while(index < chars.length);

			decoded[position] = (new String(chars)).intern();
		}

		strings = decoded;
	}

	public ScenePasteWorker(Diagram scene) {
		super(scene.getScene().toString());
		this.scene = scene;
		Diagram.getControls(scene).getProgressBar().setIndeterminate(false);
		// The maximum is Diagram.getCounts' total, and the later value from Diagram.getProgress is
		// shown against that total.
		Diagram.getControls(scene).getProgressBar().setMaximum(Diagram.getCounts(scene).total());
		Diagram.getControls(scene).getProgressBar().setValue(0);
		cancelListener = new CancelActionListener(this, this);
		Diagram.getControls(scene).getCancelButton().addActionListener(cancelListener);

		AppSession session = AppSession.getInstance();
		session.checkLicense();

		sceneName = session.getStatus();
	}

	public void finished() {
		// The cancel listener is detached here, so later clicks on the shared cancel button do not
		// reach this worker.
		Diagram.getControls(scene).removeTask(CommandType.PASTE_OBJECTS);
		Diagram.getControls(scene).getProgressBar().setIndeterminate(true);
		Diagram.getControls(scene).getCancelButton().removeActionListener(cancelListener);
		scene.getScene().validate();
	}

	@Override
	public void interrupt() {
		// The flag is set first, so a construct that has not yet reached its cancelled check skips
		// the paste.
		cancelled = true;
		super.interrupt();
	}
	
	public Object construct() {
		int invalid = Diagram.invalid;
		Diagram.getControls(scene).addTask(CommandType.PASTE_OBJECTS);
		if(invalid != 0) {
			return this;
		}

		if(!cancelled) {
			// A null status, or one that equals strings[0] ignoring case, takes the limited path.
			// Any other status pastes without the check.
			if(sceneName == null || strings[0].compareToIgnoreCase(sceneName) == 0) {
				DiagramContents sceneContents = Diagram.contentsOf(scene);
				// The count is the tables and views in the clipboard contents plus the tables and
				// views already in the scene. For example, 3 incoming objects plus 5 tables and 2
				// views gives 10. Only a sum greater than strings[3], parsed as an integer, blocks
				// the paste.
				if(sceneContents.countTablesAndViews() + scene.getContents().getTables().size() + scene.getContents().getViews().size() 
						> Integer.parseInt(strings[3]))
				{
					String msg = strings[2];
					JOptionPane.showMessageDialog(Ide.getMainWindow(), msg, 
							Resources.getText(strings[1]), JOptionPane.WARNING_MESSAGE);
					// Over the limit, the user is warned and the worker interrupts itself, so
					// nothing is pasted.
					interrupt();
				}
				else
					Diagram.pasteObjects(scene);
			} else {
				Diagram.pasteObjects(scene);
			}
			
			// The bar is updated after a paste or a refusal. When the worker was cancelled before
			// this point, the update is skipped.
			Diagram.getControls(scene).getProgressBar().setValue(Diagram.getProgress(scene).value());
		}

		return new Object();
	}

}
