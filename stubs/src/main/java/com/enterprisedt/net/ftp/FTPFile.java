// Stand-in for com.enterprisedt.net.ftp.FTPFile (edtFTPj, whose version with FileTransferClient no
// registry serves): an entry of a remote directory listing, read from commons-net's FTPFile.
package com.enterprisedt.net.ftp;

public class FTPFile {

	private final org.apache.commons.net.ftp.FTPFile entry;

	FTPFile(org.apache.commons.net.ftp.FTPFile entry) {
		this.entry = entry;
	}

	public String getName() {
		return entry.getName();
	}

	public boolean isDir() {
		return entry.isDirectory();
	}

	public boolean isFile() {
		return entry.isFile();
	}
}
