package com.dorrilin.erd4oracle.sqldev.dbimport;

import com.dorrilin.erd4oracle.clipboard.DiagramContents;
import com.dorrilin.erd4oracle.sqldev.DiagramNodeContent;
import com.dorrilin.erd4oracle.sqldev.dialogs.CommandType;

import javax.swing.JOptionPane;

import oracle.dbtools.raptor.utils.NamedSwingWorker;
import oracle.ide.Ide;

class ScenePasteWorker extends NamedSwingWorker {

	private static final String[] strings;
	private boolean cancelled = false;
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
			do {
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
		Diagram.getControls(scene).progressBar().setIndeterminate(false);
		Diagram.getControls(scene).progressBar().setMaximum(Diagram.getCounts(scene).total());
		Diagram.getControls(scene).progressBar().setValue(0);
		cancelListener = new CancelActionListener(this, this);
		Diagram.getControls(scene).cancelButton().addActionListener(cancelListener);

		AppSession session = AppSession.getInstance();
		session.open();

		sceneName = session.getCurrentSchema();
	}

	public void finished() {
		Diagram.getControls(scene).setCommand(CommandType.PASTE_OBJECTS);
		Diagram.getControls(scene).progressBar().setIndeterminate(true);
		Diagram.getControls(scene).cancelButton().removeActionListener(cancelListener);
		scene.getScene().validate();
	}

	@Override
	public void interrupt() {
		cancelled = true;
		super.interrupt();
	}
	
	public Object construct() {
		int invalid = Diagram.invalid;
		Diagram.getControls(scene).startCommand(CommandType.PASTE_OBJECTS);
		if(invalid != 0) {
			return this;
		}

		if(!cancelled) {
			if(sceneName == null || strings[0].compareToIgnoreCase(sceneName) == 0) {
				DiagramContents sceneContents = Diagram.contentsOf(scene);
				if(sceneContents.countTablesAndViews() + scene.getContents().getTables().size() + scene.getContents().getViews().size() 
						> Integer.parseInt(strings[3]))
				{
					String msg = strings[2];
					JOptionPane.showMessageDialog(Ide.getMainWindow(), msg, 
							DiagramNodeContent.translate(strings[1]), JOptionPane.WARNING_MESSAGE);
					interrupt();
				}
				else
					Diagram.pasteObjects(scene);
			} else {
				Diagram.pasteObjects(scene);
			}
			
			Diagram.getControls(scene).progressBar().setValue(Diagram.getProgress(scene).value());
		}

		return new Object();
	}

}
