/*
 * File storage on an FTP server through a single FileTransferClient owned by this instance. Every
 * operation repeats the same cycle. It sets host, port, user name and password from options,
 * connects, does its one action, and then disconnects in a finally block that ignores disconnect
 * errors. Uploads return a public URL put together from options rather than from the server.
 * getDirectories renders one folder as an HTML unordered list for a jQuery file-tree widget, with
 * directories first and files second.
 */
package com.miriro.frontline.services.filestorage.impl;

import com.miriro.frontline.AttachmentBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.services.FlAbstractService;
import com.miriro.frontline.services.FlServiceException;
import com.miriro.frontline.services.filestorage.FileStorageService;
import com.enterprisedt.net.ftp.FTPFile;
import com.enterprisedt.net.ftp.FileTransferClient;

import java.io.File;
import java.io.OutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FtpFileStorageServiceImpl extends FlAbstractService implements
		FileStorageService {

	private static final Log logger = LogFactory
			.getLog(FtpFileStorageServiceImpl.class);

	FlContext context = null;
	/**
	 * Created once in the constructor and reconfigured before every operation, so the connection
	 * settings always come from the current options.
	 */
	FileTransferClient ftp = null;

	public FtpFileStorageServiceImpl() {
		ftp = new FileTransferClient();
	}

	@Override
	public void deleteFile(String folder, String fileName) throws FlServiceException {
		try {
			ftp.setRemoteHost(getOption("Ftp.Host", null));
			// The port defaults to "21"; a non-numeric value makes parseInt throw, and the catch
			// turns that into FlServiceException.
			ftp.setRemotePort(Integer.parseInt(getOption("Ftp.RemotePort",
					"21")));
			ftp.setUserName(getOption("Ftp.Username", null));
			ftp.setPassword(getOption("Ftp.Password", null));
			ftp.connect();
			ftp.changeDirectory(folder);
			ftp.deleteFile(fileName);
		} catch (Exception e) {
			throw new FlServiceException("FileStorage service error: " + e);
		} finally {
			try {
				// Disconnect failures are swallowed so that they do not hide the outcome of the
				// operation itself.
				ftp.disconnect();
			} catch (Exception e) {}
		}
	}

	public void initialize(FlContext context) {
		this.context = context;
	}

	public String getAPIInfo() {
		return "version 1.0";
	}

	public String getProviderId() {
		return "ServicesHub";
	}

	public String getProviderInfo() {
		return "Net Business Services Hub";
	}

	public String getServiceStatus() {
		return null;
	}

	@Override
	public String uploadFile(AttachmentBean attachmentBean)
			throws FlServiceException {
		// Uploads without a folder go to "common".
		return uploadFile(attachmentBean, "common");
	}

	@Override
	public String uploadFile(AttachmentBean attachmentBean, String folder)
			throws FlServiceException {
		String fileName = "";
		try {
			fileName = attachmentBean.getAttFileName();
		} catch (FieldNotInitializedException e2) {
			throw new FlServiceException(e2);
		}
		// Keeps only the part after the last platform path separator, so a client-side path such
		// as "dir/a.png" is stored as "a.png" on a '/' platform.
		int index = fileName.lastIndexOf(File.separator);
		if (index > -1) {
			fileName = fileName.substring(index + 1);
		}

		try {
			ftp.setRemoteHost(getOption("Ftp.Host", null));
			ftp.setRemotePort(Integer.parseInt(getOption("Ftp.RemotePort",
					"21")));
			ftp.setUserName(getOption("Ftp.Username", null));
			ftp.setPassword(getOption("Ftp.Password", null));
			ftp.connect();
			ftp.changeDirectory(folder);

			// Create OutputStream to upload data to
			byte[] bytes = attachmentBean.getAttFile();
			// The name is relative to the folder that changeDirectory just selected.
			OutputStream out = ftp.uploadStream(fileName);

			try {
				out.write(bytes);
			} finally {
				// Closes the upload stream even when write fails, before the outer finally
				// disconnects.
				out.close();
			}
		} catch (Exception e) {
			throw new FlServiceException("FileStorage service error: "
					+ e.getMessage());
		} finally {
			try {
				ftp.disconnect();
			} catch (Exception e) {}
		}
		String url = getOption("Ftp.PublicUrl", "");
		String root = getOption("Ftp.RootFolder", "");
		// Built from options, not from the server's reply. For example, public URL "P", root "/r",
		// folder "common" and file "a.png" give "P/r/common/a.png".
		url = url + root + "/" + folder + "/" + fileName;
		return url;
	}

	@Override
	public String getDirectories(String path) throws FlServiceException {
		// build result buffer
		StringBuffer resultBuffer = new StringBuffer();
		try {
			ftp.setRemoteHost(getOption("Ftp.Host", null));
			ftp.setRemotePort(Integer.parseInt(getOption("Ftp.RemotePort",
					"21")));
			ftp.setUserName(getOption("Ftp.Username", null));
			ftp.setPassword(getOption("Ftp.Password", null));
			ftp.connect();

			// An empty path lists the server's current directory and uses its name as the path
			// prefix.
			if (Utils.isEmpty(path))
				path = ftp.getRemoteDirectory();
			else
				ftp.changeDirectory(path);

			// An empty listing skips the whole list, so the method returns "".
			FTPFile []files = ftp.directoryList();

			// parse directories
			if (files.length > 0) {
				// start UL
				resultBuffer
						.append("<ul class=\"jqueryFileTree\" style=\"display: none;\">");

				// first pass - list the directories
				for (FTPFile file : files) {
					if (file.isDir()) {
						// The rel value is path + name + "/", so path needs a trailing slash. Path
						// "/img/" and directory "a" give "/img/a/".
						resultBuffer.append("<li class=\"directory collapsed\"><a href=\"#\" rel=\""
								+ escapeHtml(path
								+ file.getName()
								+ "/")
								+ "\">"
								+ escapeHtml(file.getName()) + "</a></li>");
					}
				}

				// second pass - list the files
				for (FTPFile file : files) {
					if (file.isFile()) {
						// get extension
						String fileName = file.getName();
						// The extension is whatever follows the last occurrence of that character.
						// A match at index 0, or no match, gives an empty extension, which becomes
						// the CSS class "ext_".
						int dotIndex = fileName.lastIndexOf (46);
						String ext = dotIndex > 0 ? fileName
								.substring(dotIndex + 1) : "";
						// The link uses only the last segment of path, so "/img/a/" gives "a".
						String folder2 = getFolder(path);
						String host = getOption("Ftp.PublicUrl", "");
						resultBuffer
								.append("<li class=\"file ext_" + escapeHtml(ext.toLowerCase())  + "\">"
										+ "<span style=\"cursor: pointer;\""
										+ " onclick=\"loadImage('" + escapeHtml(escapeJs(host + "/file/Z5/" + folder2 + "/" + file.getName())) + "')\">"
										+ escapeHtml(file.getName())
										+ "</span></li>");
					}
				}

				// end UL
				resultBuffer.append("</ul>");
			}
		} catch (Exception e) {
			throw new FlServiceException("FileStorage service error: "
					+ e.getMessage());
		} finally {
			try {
				ftp.disconnect();
			} catch (Exception e) {}
		}
		return resultBuffer.toString();
	}

	public void createFolder(String dir) throws FlServiceException {
		try {
			ftp.setRemoteHost(getOption("Ftp.Host", null));
			ftp.setRemotePort(Integer.parseInt(getOption("Ftp.RemotePort",
					"21")));
			ftp.setUserName(getOption("Ftp.Username", null));
			ftp.setPassword(getOption("Ftp.Password", null));
			ftp.connect();
			ftp.createDirectory(dir);
		} catch (Exception e) {
			throw new FlServiceException("FileStorage service error: " + e);
		} finally {
			try {
				ftp.disconnect();
			} catch (Exception e) {}
		}
	}

	private static String escapeHtml(String value) {
		// String.valueOf turns null into "null" instead of throwing.
		String s = String.valueOf(value);
		StringBuilder sb = new StringBuilder(s.length());
		for (char c : s.toCharArray()) {
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Escapes text for a single- or double-quoted JavaScript string literal.
	 */
	private static String escapeJs(String value) {
		String s = String.valueOf(value);
		StringBuilder sb = new StringBuilder(s.length());
		for (char c : s.toCharArray()) {
			switch (c) {
			case '\\': sb.append("\\\\"); break;
			case '\'': sb.append("\\'"); break;
			case '"': sb.append("\\\""); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			default:
				if (c < 0x20 || c == 0x2028 || c == 0x2029) {
					sb.append(String.format("\\u%04x", (int) c));
				} else {
					sb.append(c);
				}
			}
		}
		return sb.toString();
	}

	/**
	 * Returns the last non-empty segment: "a/b/" splits to ["a","b"] and gives "b". Both "/" (an
	 * empty array) and "" (an array holding only "") give "".
	 */
	private String getFolder(String dir) {
		String[] tab = dir.split("/");
		int index = tab.length;
		if (index > 0)
			return tab[index-1];
		return "";
	}

}
