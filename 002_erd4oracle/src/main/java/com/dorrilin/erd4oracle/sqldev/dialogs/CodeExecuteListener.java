/*
 * Runs the diagram's code when its action fires. Each event fetches the current diagram from the
 * owner and calls execute on its code view, which opens the connection on first use and leaves
 * changes uncommitted.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CodeExecuteListener implements ActionListener {
        /**
         * The constructor
         * 
         * @param diagramOwner the diagram owner
         */
        CodeExecuteListener(DiagramOwner diagramOwner) {
            this.owner = diagramOwner;
        }
        
        /**
         * The diagram owner
         */
        final DiagramOwner owner;
        
        /*
         * (non-Javadoc)
         * 
         * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
         */
        @Override
        public void actionPerformed(ActionEvent evt) {
            owner.getDiagram().getCodeView().execute();
        }
    }
