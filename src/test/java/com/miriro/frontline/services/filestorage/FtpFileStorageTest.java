/*
 * Runs a minimal FTP server on a daemon thread and points the FileStorage service at it with
 * FtpFileStorageServiceImpl, so the folder, upload and delete actions can be checked against its
 * in-memory collections. The files map is keyed by folder/name, the folders set holds MKD
 * arguments, and the test reads both directly. After the round trip, the password option is
 * changed to a wrong value so that the refused login surfaces as FlServiceException, then it is
 * set back.
 */
package com.miriro.frontline.services.filestorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.io.IOUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestRequests;
import com.miriro.frontline.controller.actions.CreateFolderAction;
import com.miriro.frontline.controller.actions.MessageFileDeleteAction;
import com.miriro.frontline.controller.actions.MessageFileUploadAction;
import com.miriro.frontline.services.FlServiceException;
import com.miriro.frontline.services.TestServices;
import com.miriro.frontline.services.filestorage.impl.FtpFileStorageServiceImpl;

/**
 * The FTP file storage (edtFTPj's client handing on to commons-net) from the upload and folder actions,
 * against a tiny FTP server in the test.
 */
public class FtpFileStorageTest {

	/** The FTP commands the file storage sends, one client at a time, passive transfers; files in memory. */
	private static class TinyFtpServer extends Thread {
		/**
		 * Backlog 1 on loopback; port 0 picks a free port, which setup passes as Ftp.RemotePort.
		 */
		final ServerSocket control = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		/**
		 * Concurrent collections because the server thread writes while the test thread reads.
		 */
		final Map<String, String> files = new ConcurrentHashMap<String, String>();
		final Set<String> folders = ConcurrentHashMap.newKeySet();

		TinyFtpServer() throws IOException {
			// As a daemon, the thread does not keep the JVM alive if it is still blocked in accept
			// when the tests end.
			setDaemon(true);
		}

		public void run() {
			// Closing control in clear() makes accept throw; the exception is swallowed and the
			// loop condition then ends the thread.
			while (!control.isClosed()) {
				try (Socket client = control.accept()) {
					serve(new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8)),
							new OutputStreamWriter(client.getOutputStream(), StandardCharsets.UTF_8));
				} catch (IOException ended) {
				}
			}
		}

		/**
		 * Handles one control connection; the user, the current folder and the pending passive
		 * socket are per connection, so each session starts in folder "".
		 */
		private void serve(BufferedReader in, Writer out) throws IOException {
			String user = null;
			String folder = "";
			ServerSocket passive = null;
			reply(out, "220 ready");
			for (String line; (line = in.readLine()) != null;) {
				// The argument is everything after the first space, so names with spaces stay
				// whole; the command word is matched case-insensitively.
				String argument = line.indexOf(' ') < 0 ? "" : line.substring(line.indexOf(' ') + 1);
				switch (line.split(" ")[0].toUpperCase()) {
				case "USER": user = argument; reply(out, "331 password please"); break;
				// Only user ftp with password secret gets 230; any other pair gets 530.
				case "PASS": reply(out, "ftp".equals(user) && "secret".equals(argument) ? "230 logged in" : "530 login incorrect"); break;
				case "TYPE": reply(out, "200 type set"); break;
				// The argument is stored as given, with no resolving of relative paths.
				case "CWD": folder = argument; reply(out, "250 directory changed"); break;
				case "MKD": folders.add(argument); reply(out, "257 \"" + argument + "\" created"); break;
				case "PASV":
					passive = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
					// The port is split into high and low bytes as PASV replies need: port 50000
					// gives 195,80, since 195*256+80 is 50000.
					reply(out, "227 Entering Passive Mode (127,0,0,1," + (passive.getLocalPort() >> 8) + "," + (passive.getLocalPort() & 255) + ")");
					break;
				case "STOR":
					reply(out, "150 send it");
					// STOR relies on a prior PASV; the data socket is read to the end of the
					// stream, which the client signals by closing it.
					try (Socket data = passive.accept()) {
						// Stored under folder/name, so CWD reports followed by STOR q1.txt stores
						// reports/q1.txt, the key the test reads.
						files.put(folder + "/" + argument, IOUtils.toString(data.getInputStream(), StandardCharsets.UTF_8));
					}
					passive.close();
					reply(out, "226 stored");
					break;
				// DELE uses the same folder/name key and replies 550 when nothing is stored there.
				case "DELE": reply(out, files.remove(folder + "/" + argument) != null ? "250 deleted" : "550 no such file"); break;
				case "QUIT": reply(out, "221 bye"); return;
				default: reply(out, "502 not implemented");
				}
			}
		}

		/**
		 * Every reply ends in CRLF and is flushed at once, because the client waits for it before
		 * sending its next command.
		 */
		private static void reply(Writer out, String line) throws IOException {
			out.write(line + "\r\n");
			out.flush();
		}
	}

	private static TinyFtpServer ftp;

	@BeforeClass
	public static void activate() throws Exception {
		ftp = new TinyFtpServer();
		ftp.start();
		TestServices.service("FileStorage", FtpFileStorageServiceImpl.class, FileStorageService.class);
		TestServices.options("FileStorage", "Ftp.Host", "127.0.0.1", "Ftp.RemotePort", String.valueOf(ftp.control.getLocalPort()),
				"Ftp.Username", "ftp", "Ftp.Password", "secret", "Ftp.PublicUrl", "http://files.example.org", "Ftp.RootFolder", "/public");
		TestServices.activate("FileStorage");
	}

	@AfterClass
	public static void clear() throws Exception {
		TestServices.clear();
		// Closing the control socket ends the server thread's accept loop.
		ftp.control.close();
	}

	private static String createFolder(HttpSession session, String folder) throws Exception {
		CreateFolderAction action = new CreateFolderAction();
		action.setContext(TestContexts.get());
		// CreateFolderAction reads the folder name from the Folder parameter.
		return action.execute(null, TestRequests.request(session, "Folder", folder), null);
	}

	@Test
	public void filesAreUploadedAndDeletedAndFoldersMadeOnTheFtpServer() throws Exception {
		HttpSession session = TestRequests.session(TestRequests.adminID());
		// Folder reports must reach the server as MKD reports.
		assertEquals("success_html", createFolder(session, "reports"));
		assertTrue(ftp.folders.contains("reports"));

		HttpServletRequest upload = TestServices.upload(session, "reports", "q1.txt", "Q1 figures");
		MessageFileUploadAction action = new MessageFileUploadAction();
		action.setContext(TestContexts.get());
		try {
			assertEquals("success", action.execute(new HashMap(), upload, null));
			// The action publishes the public URL under url and the new Attachment id under
			// justSavedID; both are read below.
			assertEquals("http://files.example.org/public/reports/q1.txt", upload.getAttribute("url"));
			assertEquals("Q1 figures", ftp.files.get("reports/q1.txt"));
			MessageFileDeleteAction delete = new MessageFileDeleteAction();
			delete.setContext(TestContexts.get());
			// The delete action is given only the public URL.
			assertEquals("success", delete.execute(null, TestRequests.request(session, "url", (String)upload.getAttribute("url")), null));
			assertEquals(null, ftp.files.get("reports/q1.txt"));
		} finally {
			// The Attachment row the upload saved is removed even when an assertion fails.
			TestServices.deleteAttachment((String)upload.getAttribute("justSavedID"));
		}

		// The stored option is changed without a reload, and the next login is expected to use the
		// new value.
		TestServices.changeOption("FileStorage", "Ftp.Password", "wrong");
		try {
			createFolder(session, "archives");
			fail("a folder was made with a refused login");
		} catch (FlServiceException refused) {
			// The server's 530 reply text must appear in the exception message.
			assertTrue(refused.getMessage(), refused.getMessage().contains("530 login incorrect"));
		} finally {
			// Put back so that later logins in this class succeed again.
			TestServices.changeOption("FileStorage", "Ftp.Password", "secret");
		}
	}
}
