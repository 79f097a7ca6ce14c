/*
 * Flattens an output job's instructions into one string, writing '\n' for each new-line
 * instruction and the toString text of every other instruction, then drops trailing newlines.
 */
package com.cytelin.ui.util;

import java.util.Enumeration;

import uk.co.datafit.system.engine.output.NewLineInstruction;
import uk.co.datafit.system.iface.IOutputInstruction;
import uk.co.datafit.system.iface.IOutputJob;

public class FormatHelper {

	public String extractString(IOutputJob job) {

		// Extract the job data in string format
		Enumeration heads = job.instructions();
		StringBuffer sb = new StringBuffer();

		while (heads.hasMoreElements()) {
			IOutputInstruction head = (IOutputInstruction) heads.nextElement();
			if (head instanceof NewLineInstruction)
				sb.append('\n');
			else
				sb.append(head.toString());
		}
		String text = sb.toString();

		// Strip out any trailing newlines
		while (text.length() > 0 && text.lastIndexOf('\n') == text.length() - 1) {
			// One newline goes per pass, so "a\nb\n\n" ends as "a\nb".
			text = text.substring(0, text.length() - 1);
		}
		return text;
	}

}
