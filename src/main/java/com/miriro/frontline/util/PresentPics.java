/*
 * Lists which picture file names are referenced from the HTML and JSP pages under a directory
 * tree. main gathers the names from the -pics path, copies them into the static vectPics, and
 * parse walks the page tree, removing each name found as a plain substring of a page's text. After
 * the walk, the full list minus what remains in vectPics is logged as present, and what remains is
 * logged as absent. vectPics is shared, mutable state that main must fill before parse runs.
 */
package com.miriro.frontline.util;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PresentPics {

	private static final Log oLog = LogFactory.getLog(PresentPics.class);

	private static Vector vectPics = null;

	/**
	 * Accepts every directory so the walk can descend, plus files whose extension after the last
	 * dot is html or jsp in any case; names without a dot are rejected.
	 */
	private static class PageFilter implements FileFilter {
		public PageFilter() {

		}

		public boolean accept(File file) {
			boolean result = false;

			if (file.isDirectory()) {
				result = true;
			} else {
				String fileName = file.getName();
				int index = fileName.lastIndexOf(".");

				if (index >= 0) {
					String extension = fileName.substring(index + 1);

					if ("html".equalsIgnoreCase(extension) || "jsp".equalsIgnoreCase(extension)) {
						result = true;
					}
				}
			}

			return result;
		}
	}

	/**
	 * Each argument starting with "-" consumes the next one as its value; for example,
	 * ["site","-pics","img"] gives {"-pics"="img", "args"=[site]}. An option with no following
	 * value, or a bare "-", stores nothing, though the bare "-" still consumes its value.
	 */
	private static Hashtable getArguments(String[] args) {
		Hashtable hashResult = new Hashtable();
		String paramValue;
		String paramOption;

		for (int i = 0; i < args.length; i++) {
			paramOption = args[i];

			if (paramOption.startsWith("-")) {
				i++;
				paramValue = null;

				if (i < args.length) {
					paramValue = args[i];
				}

				if ((paramOption.length() > 1) && (paramValue != null)) {
					hashResult.put(paramOption, paramValue);
				}
			} else {
				Vector vectArgs = (Vector) hashResult.get("args");

				if (vectArgs == null) {
					vectArgs = new Vector();
				}

				vectArgs.addElement(args[i]);
				hashResult.put("args", vectArgs);
			}
		}

		return hashResult;
	}

	/**
	 * Collects bare names, not paths, of the regular files directly in a directory, without
	 * recursing; a path that is not a directory contributes its own name even if no such file
	 * exists.
	 */
	private static Vector getPics(String strPath) throws Exception {
		Vector vectResult = new Vector();
		File folder = new File(strPath);

		if (folder.isDirectory()) {
			File[] files = folder.listFiles();

			for (int i = 0; i < files.length; i++) {
				if (files[i].isFile()) {
					vectResult.addElement(files[i].getName());
				}
			}
		} else {
			vectResult.addElement(folder.getName());
		}

		return vectResult;
	}

	public static void main(String[] args) {
		Hashtable hashArgs = getArguments(args);
		Vector vectAllPics;

		// Both the page root and -pics are required; only the first positional argument is used as
		// the root.
		if ( (hashArgs.get("args") == null) || (hashArgs.get("-pics") == null) ) {
			showSyntax();
			System.exit( -1 );
		}

		try {
			vectAllPics = getPics((String) hashArgs.get("-pics"));
			vectPics = new Vector(vectAllPics);
			parse((String) ((Vector) hashArgs.get("args")).elementAt(0));
			// Removing the names still unfound leaves exactly the names that some page mentioned.
			vectAllPics.removeAll(vectPics);

			oLog.debug("***** fichiers présents *****");
			for( int i = 0; i < vectAllPics.size(); i++ )
				oLog.debug((String)vectAllPics.elementAt(i));

			oLog.debug("***** fichiers absents *****");
			for( int i = 0; i < vectPics.size(); i++ )
				oLog.debug((String)vectPics.elementAt(i));
		} catch(Exception ex) {
			oLog.error("STACK TRACE", ex);
			System.exit( -1 );
		}

		System.exit(0);
	}

	private static void parse(File file) {
		// Stops the walk early once every name has been found, so no further files are read.
		if( vectPics.size() == 0 )
			return;

		FileFilter filter = new PageFilter();

		try {
			if (file.isDirectory()) {
				File[] subFiles = file.listFiles(filter);

				for (int i = 0; i < subFiles.length; i++) {
					parse(subFiles[i]);
				}
			} else {
				byte[] buffer;
				InputStream in = null;

				try {
					in = new FileInputStream(file);
					// Reads the whole file with one read call into a buffer sized to the file
					// length, then decodes it with the platform default charset.
					buffer = new byte[(int) file.length()];
					in.read(buffer);

					String strContent = new String(buffer);
					buffer = null;

					// Walks backwards so removing an element does not shift the indexes still to
					// be visited.
					for (int i = vectPics.size() - 1; i >= 0; i--) {
						String strPics = (String) vectPics.elementAt(i);
						if (strContent.indexOf(strPics) >= 0) {
							vectPics.removeElementAt(i);
						}
					}
				} catch (Exception ex) {
					oLog.error("error on file '" + file.getAbsolutePath() + "' (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
				} finally {
					try {
						in.close();
					} catch (Exception ex) {}
				}
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Any exception from the walk is dropped, so main still reports the results gathered so far.
	 */
	private static void parse(String strPath) {
		try {
			parse(new File(strPath));
		} catch (Exception ex) {
		}
	}

	private static void showSyntax() {

		oLog.info("PresentPics (c) Northwind july 2001");
		oLog.info("");
		oLog.info("syntax :");
		oLog.info("    PresentPics <directory> -pics { <directory> | < file> }");
		oLog.info("");
		oLog.info("\t-pics       file(s) to search");

	}
}
