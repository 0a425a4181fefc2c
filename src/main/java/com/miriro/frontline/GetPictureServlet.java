/*
 * Answers an image request, and first records a status change when an "ems" id is given. That step
 * sets EmsStatus to 0 on the matching EMailSent row. It then sets the mail status to 0 on the
 * linked Person, Silhouette or Journalist address. Each update opens its own connection from the
 * context and closes it in finally. The response is either the bundled /META-INF/tracker.gif or a
 * forward to "path" when isPublicPath accepts it. GET and POST behave the same.
 */
package com.miriro.frontline;

import com.miriro.frontline.navigation.FlRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GetPictureServlet extends HttpServlet {
	private final static Log logger = LogFactory.getLog(GetPictureServlet.class);
	
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		
		doPost(request, response);
	}
	
	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();

		String ems = Utils.getRequestParameter(context, request, "ems");
		String path = Utils.getRequestParameter(context, request, "path");
		// update du statut de EMailSent
		if (ems != null) {
			String[] fields = new String[] {"EmsEmail", "EmsPerID", "EmsJouID","EmsSilID"};
			String[][] query = new String[][]{
					{"EmsID = " + Utils.formatToSQL(context, ems)}
			};
			
			Vector listEms = null;
			try {
				// The row is read first, so the updates run only when the ems id matches an
				// existing EMailSent record. A lookup error is logged and skips them.
				listEms = EMailSentBean.listSummary(context, fields, query);
			}
			catch (FrontlineException fe) {
				logger.error("Exception retrieving EMailSent beans", fe);
			}
			
			if (listEms != null && listEms.size()>0) {
				String sql = "UPDATE EMailSent SET EmsStatus = 0 WHERE EmsID = " + Utils.formatToSQL(context, ems)+";";
				logger.debug("SQL Update query = " + sql);

				Connection con = null;
				Statement stmt = null;
				try {
					con = context.getConnection();
					stmt = con.createStatement();
					int upd = stmt.executeUpdate(sql);
					logger.debug("nb updated rows = " + upd);
				}
				catch (SQLException e) {
					logger.error("error on updating ems " + ems + e.getMessage());
				}
				finally {
					// If getConnection or createStatement failed, stmt or con is null. The
					// catch-all swallows that, so cleanup never masks the real outcome.
					try { stmt.close(); } catch (Exception ex) { }
					try { con.close(); } catch (Exception ex) { }
				}

				// update de Person/Silhouette/Journalist
				String perID = null;
				String jouID = null;
				String silID = null;
				String emsMail = null;
				
				// Only the first matching row is used to find the linked recipient.
				Hashtable row = (Hashtable)listEms.elementAt(0);
				perID = (String)row.get("EmsPerID");
				logger.debug("c'est une personne :: " + perID);
				silID = (String)row.get("EmsSilID");
				logger.debug("c'est une silhoutte :: " + silID);
				jouID = (String)row.get("EmsJouID");
				logger.debug("c'est un journaliste :: " + jouID);
				emsMail = (String)row.get("EmsEmail");
				logger.debug("Address :: " + emsMail);
				
				// update sur Person
				if (StringUtils.isNotEmpty(perID)) {
					sql = "UPDATE Person SET PerMailStatus = 0 WHERE PerID = " + Utils.formatToSQL(context, perID) +  
							" and LOWER(PerMail) = " + Utils.formatToSQL(context, emsMail.toLowerCase()) + ";";
				}
				// update sur Silhouette
				else if (StringUtils.isNotEmpty(silID)) {
					sql = "UPDATE Silhouette SET SilMailStatus = 0 WHERE SilID = " + Utils.formatToSQL(context, silID) + 
							" and LOWER(SilMail) = " + Utils.formatToSQL(context, emsMail.toLowerCase()) + ";";
				}
				// ou update sur Journalist
				else {				
					// Both journalist addresses are fetched to decide which of the two status
					// columns matches the sent address.
					String[] field = new String[] {"JouPerMail","JouProMail"};
					String[][] queryj = new String[][]{
							{"JouID = " + Utils.formatToSQL(context, jouID)}
					};
					
					Vector vecJou = null;
					try {
						vecJou = JournalistBean.listSummary(context, field, queryj);
					}
					catch (FrontlineException fe) {
						logger.error("Jou problems", fe);
					}
					
					if (vecJou != null && vecJou.size()>0) {
						Hashtable line = (Hashtable)vecJou.elementAt(0);
						String perMail = (String)line.get("JouPerMail");
						String proMail = (String)line.get("JouProMail");
						
						// update du perMailStatus
						if ( emsMail.equalsIgnoreCase( perMail) ) {						
							sql = "UPDATE Journalist SET JouPerMailStatus = 0 WHERE JouID = " + Utils.formatToSQL(context, jouID) +  
								" and LOWER(JouPerMail) = " + Utils.formatToSQL(context, emsMail.toLowerCase());
						}
						// update du proMailStatus
						else if ( emsMail.equalsIgnoreCase( proMail)) {
							sql = "UPDATE Journalist SET JouProMailStatus = 0 WHERE JouID = " + Utils.formatToSQL(context, jouID) +  
							" and LOWER(JouProMail) = " + Utils.formatToSQL(context, emsMail.toLowerCase());
						}
						else {
							sql = null;
						}
					}
				}
				logger.debug("Update sql: " + sql);
				// Reuses con and stmt with a fresh connection. The same close-and-swallow cleanup
				// applies.
				if (StringUtils.isNotEmpty(sql)) {
					try {
						con = context.getConnection();
						stmt = con.createStatement();
						int upd = stmt.executeUpdate(sql);
						logger.debug("Number of items updated: " + upd);
					}
					catch (SQLException e) {
						logger.error("Error updating Per/Jou/Sil", e);
					}
					finally {
						try { stmt.close(); } catch (Exception ex) { }
						try { con.close(); } catch (Exception ex) { }
					}
				
				}
			}
		}
		
		// setting the response type
		if (path == null || !isPublicPath(path)) {
			
		// Used when no path is given or the path is rejected. The gif bytes are written directly,
		// with an explicit content length.
		byte[] image = loadImage("/META-INF/tracker.gif" );
		response.setContentType("image/gif");
		response.setContentLength(image.length);
		response.getOutputStream().write(image);
		response.getOutputStream().close();
		}
		
		else {
			response.setContentType("image/gif");
			// The forwarded resource is served under the image/gif type set just above.
			Utils.forward(request, response, path );
		}
	
	}
	
	/**
	 * Turns backslashes into slashes, drops any query, strips ";..." from each segment and skips
	 * empty or "." segments. It rejects any ".." and a first real segment of WEB-INF or META-INF
	 * in any case. For example, "/img/logo.gif?x" is true, "//./web-inf;a=1/x" is false and
	 * "/a/../b" is false.
	 */
	private static boolean isPublicPath(String path) {
		String p = path.replace('\\', '/');
		int q = p.indexOf('?');
		if (q >= 0) {
			p = p.substring(0, q);
		}
		boolean first = true;
		for (String segment : p.split("/")) {
			int sc = segment.indexOf(';');
			if (sc >= 0) {
				segment = segment.substring(0, sc);
			}
			if (segment.length() == 0 || segment.equals(".")) {
				continue;
			}
			if (segment.equals("..")) {
				return false;
			}
			if (first && (segment.equalsIgnoreCase("WEB-INF") || segment.equalsIgnoreCase("META-INF"))) {
				return false;
			}
			first = false;
		}
		return true;
	}
	
	/**
	 * Reads a classpath resource through the Utils class in 1 KB chunks until read returns 0 or
	 * less. A missing resource leaves in null, so the read throws and is rethrown as a
	 * RuntimeException.
	 */
	public byte[] loadImage(String path) {
		InputStream in = null;
		
		try {
			in = Class.forName("com.miriro.frontline.Utils").getResourceAsStream(path);
		}
		catch (Exception e) {
			logger.error("Error recuperating InputStream", e);
		}
		try {
			
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int len = 0;
			while((len=in.read(buf))>0) {
				out.write(buf, 0, len);
			}
			return out.toByteArray();
		} catch (Throwable t) {
			throw new RuntimeException(t);
		} finally {
			try {
				in.close();
			} catch (Throwable t) {
			}
		}
	
	} 
		
	
	
	public void init() throws ServletException {
	}
	
}
