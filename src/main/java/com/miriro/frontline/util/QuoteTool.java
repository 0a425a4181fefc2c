/*
 * Rewrites JSP files in place so that double quotes and backslashes inside <%= %> expressions used
 * as quoted attribute values of fl: and jsp: tags get a preceding backslash. main takes paths: a
 * directory is walked by doDirectory, a single file is handled only when its name ends in .jsp,
 * and other paths are ignored. doFile reads the whole file, passes the text to process, writes the
 * result back over the same file and prints the number of inserted backslashes. process is a small
 * state machine that scans each tag character by character using the four status constants.
 */
package com.miriro.frontline.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

public class QuoteTool {

	/**
	 * Scanner states for process: SPACE between attributes, BEFOREVALUE after an equals sign,
	 * VALUE inside a plain quoted value, HOTVALUE inside a quoted <%= %> expression.
	 */
	static int SPACE = 1;
	static int BEFOREVALUE = 2;
	static int VALUE = 3;
	static int HOTVALUE = 4;

	public static void main(String[] args) {

		if (args == null || args.length == 0) {
			System.out.println("Nothing to do !");
			return;
		}

		System.out.println("New!");

		for (int i = 0; i < args.length; i++) {
			String dirPath = args[i];
			File startPoint = new File(args[i]);
			if (startPoint != null && startPoint.isDirectory()) {

				doDirectory(startPoint);

			} else if (startPoint != null && startPoint.isFile() && startPoint.getName().endsWith(".jsp")) {

				try {
					int nbUpd = doFile(startPoint);
					System.out.println("DONE : " + startPoint.getAbsolutePath() + " : " + nbUpd);
				} catch (FileNotFoundException e) {
					System.out.println(startPoint.getAbsolutePath() + " : FileNotFoundException");
				} catch (IOException e) {
					System.out.println(startPoint.getAbsolutePath() + " : IOException");
				}

			}
		}

	}

	static void doDirectory(File dir) {

		System.out.println(" DIR : " + dir.getAbsolutePath());
		File[] dirContent = dir.listFiles();
		if (dirContent != null && dirContent.length > 0) {

			for (int i = 0; i < dirContent.length; i++) {
				File curChild = dirContent[i];
				// The .jsp test is case-sensitive, so a name ending in .JSP is skipped.
				if (curChild.isFile() && curChild.getName().endsWith(".jsp")) {
					try {
						int nbUpd = doFile(curChild);
						System.out.println("DONE : " + curChild.getAbsolutePath() + " : " + nbUpd);
					} catch (FileNotFoundException e) {
						System.out.println(curChild.getAbsolutePath() + " : FileNotFoundException");
					} catch (IOException e) {
						System.out.println(curChild.getAbsolutePath() + " : IOException");
					}
				}
			}

			// A second pass means a directory's own files are handled before any of its
			// subdirectories.
			for (int i = 0; i < dirContent.length; i++) {
				File curChild = dirContent[i];
				if (curChild.isDirectory()) {
					doDirectory(curChild);
				}
			}

		}
	}

	/**
	 * Reads in 1024-byte chunks and decodes with the default charset; the file is overwritten even
	 * when no backslash was inserted, and the return value is the insertion count from process.
	 */
	static int doFile(File inFile) throws java.io.FileNotFoundException, java.io.IOException {

		System.out.println("OPEN : " + inFile.getAbsolutePath());
		int nbUpd = -1;
		String fileString = null;

		StringBuffer destBuf = new StringBuffer();
		byte[] readBuf = new byte[1024];
		FileInputStream inFis = new FileInputStream(inFile);
		int nbRead = -1;

		ByteArrayOutputStream byteBuf = new ByteArrayOutputStream();
		while ((nbRead = inFis.read(readBuf, 0, 1024)) > 0) {
			byteBuf.write(readBuf, 0, nbRead);
		}
		inFis.close();
		destBuf.append(new String(byteBuf.toByteArray()));
		fileString = destBuf.toString();

		String filePath = inFile.getAbsolutePath();
		Hashtable ret = process(fileString, filePath);
		String res = (String) ret.get("str");
		nbUpd = ((Integer) ret.get("nb")).intValue();

		File newFile = new File(filePath);
		FileOutputStream fos = new FileOutputStream(newFile);
		fos.write(res.getBytes());
		fos.close();

		return nbUpd;
	}

	// Escapes quotes and backslashes inside <%= %> attribute values of fl: and jsp: tags
	static Hashtable process(String inStr, String filePath) {

		// Returns a Hashtable with the updated text under "str" and the Integer insertion count
		// under "nb".
		String res = null;
		int nbUpd = 0;
		StringBuffer buf = new StringBuffer(inStr);
		int curIdx = 0;
		boolean moreTags = true;
		while (moreTags) {

			// Takes whichever of the next fl: or jsp: openings comes first; both offsets point
			// curIdx at the colon, and the inner loop increments before reading, so scanning
			// starts just after it.
			int flIdx = buf.indexOf("<fl:", curIdx);
			int jspIdx = buf.indexOf("<jsp:", curIdx);

			if (flIdx == -1 && jspIdx == -1) {
				moreTags = false;
				continue;
			} else {
				if (jspIdx == -1) {
					curIdx = flIdx + 3;
				} else if (flIdx == -1) {
					curIdx = jspIdx + 4;
				} else {
					if (flIdx < jspIdx) {
						curIdx = flIdx + 3;
					} else {
						curIdx = jspIdx + 4;
					}
				}
			}

			boolean stillIn = true;
			int status = SPACE;
			while (stillIn) {
				curIdx++;
				// Reaching the end of the text inside a tag stops scanning the whole file;
				// insertions already made are kept in the result.
				if (curIdx >= buf.length()) {
					stillIn = false;
					moreTags = false;
					System.out.println(filePath + " : PARSE ERROR");
					continue;
				}

				char curChar = buf.charAt(curIdx);

				// In SPACE, characters other than the closing angle bracket or an equals sign,
				// such as tag and attribute names, are skipped.
				if (status == SPACE) {
					if (curChar == '>') {
						stillIn = false;
						continue;
					} else if (curChar == '=') {
						status = BEFOREVALUE;
						continue;
					}
				}

				// For a="<%= x %>", the quote is followed by <%= so the index jumps to the equals
				// sign and HOTVALUE begins; characters before the quote are ignored.
				if (status == BEFOREVALUE && curChar == '"') {
					if (buf.charAt(curIdx + 1) == '<' && buf.charAt(curIdx + 2) == '%' && buf.charAt(curIdx + 3) == '=') {
						curIdx += 3;
						status = HOTVALUE;
						continue;
					} else {
						status = VALUE;
						continue;
					}
				}

				// A plain value ends at a quote not preceded by a backslash.
				if (status == VALUE && curChar == '"' && buf.charAt(curIdx - 1) != '\\') {
					status = SPACE;
					continue;
				}

				if (status == HOTVALUE) {
					// At %>" the index lands on the closing quote and scanning resumes between
					// attributes.
					if (curChar == '%' && buf.charAt(curIdx + 1) == '>' && buf.charAt(curIdx + 2) == '"') {
						curIdx += 2;
						status = SPACE;
						continue;
					} else {
						// After inserting, the index is moved onto the original quote, so the next
						// step moves past it and the inserted backslash is never scanned again; an
						// expression holding "q" thus becomes \"q\" with a count of 2.
						if (curChar == '"') {
							nbUpd++;
							buf.insert(curIdx, '\\');
							curIdx++;
							continue;
						} else if (curChar == '\\') {
							nbUpd++;
							buf.insert(curIdx, '\\');
							curIdx++;
							System.out.println(filePath + " : ESCAPED A BACKSLASH");
						}

					}
				}

			}
		}
		res = buf.toString();
		Hashtable ret = new Hashtable();
		ret.put("nb", new Integer(nbUpd));
		ret.put("str", res);
		return ret;
	}

}
