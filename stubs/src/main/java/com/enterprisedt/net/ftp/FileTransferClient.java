// Stand-in for com.enterprisedt.net.ftp.FileTransferClient (edtFTPj 2, not served by any registry;
// Maven Central only has edtFTPj 1.5.3, without it): an FTP client set up with host, port and
// credentials, handing every command on to commons-net's FTPClient (passive mode, binary transfers).
package com.enterprisedt.net.ftp;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

public class FileTransferClient {

	private final FTPClient client = new FTPClient();
	private String remoteHost;
	private int remotePort = FTP.DEFAULT_PORT;
	private String userName;
	private String password;

	public void setRemoteHost(String remoteHost) {
		this.remoteHost = remoteHost;
	}

	public void setRemotePort(int remotePort) {
		this.remotePort = remotePort;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * Connects and logs in; the connection is closed again when the server refuses either.
	 */
	public void connect() throws IOException {
		if (remoteHost == null) {
			throw new IOException("no remote host set");
		}
		client.connect(remoteHost, remotePort);
		try {
			if (!FTPReply.isPositiveCompletion(client.getReplyCode())) {
				throw new IOException("FTP server refused the connection: " + client.getReplyString());
			}
			if (!client.login(userName, password)) {
				throw new IOException("FTP login refused for " + userName + ": " + client.getReplyString());
			}
			client.enterLocalPassiveMode();
			check(client.setFileType(FTP.BINARY_FILE_TYPE), "TYPE I");
		} catch (IOException e) {
			client.disconnect();
			throw e;
		}
	}

	public void changeDirectory(String directory) throws IOException {
		check(client.changeWorkingDirectory(directory), "CWD " + directory);
	}

	public String getRemoteDirectory() throws IOException {
		String directory = client.printWorkingDirectory();
		if (directory == null) {
			throw new IOException("PWD failed: " + client.getReplyString());
		}
		return directory;
	}

	public void createDirectory(String directory) throws IOException {
		check(client.makeDirectory(directory), "MKD " + directory);
	}

	public void deleteFile(String remoteFile) throws IOException {
		check(client.deleteFile(remoteFile), "DELE " + remoteFile);
	}

	public FTPFile[] directoryList() throws IOException {
		org.apache.commons.net.ftp.FTPFile[] entries = client.listFiles();
		FTPFile[] files = new FTPFile[entries.length];
		for (int i = 0; i < entries.length; i++) {
			files[i] = new FTPFile(entries[i]);
		}
		return files;
	}

	/**
	 * A stream writing the remote file; the transfer is checked when the stream is closed.
	 */
	public OutputStream uploadStream(String remoteFile) throws IOException {
		OutputStream out = client.storeFileStream(remoteFile);
		if (out == null) {
			throw new IOException("STOR " + remoteFile + " failed: " + client.getReplyString());
		}
		return new FilterOutputStream(out) {
			public void write(byte[] b, int off, int len) throws IOException {
				out.write(b, off, len);
			}

			public void close() throws IOException {
				super.close();
				check(client.completePendingCommand(), "STOR " + remoteFile);
			}
		};
	}

	public void disconnect() throws IOException {
		if (client.isConnected()) {
			try {
				client.logout();
			} finally {
				client.disconnect();
			}
		}
	}

	private void check(boolean done, String command) throws IOException {
		if (!done) {
			throw new IOException(command + " failed: " + client.getReplyString());
		}
	}
}
