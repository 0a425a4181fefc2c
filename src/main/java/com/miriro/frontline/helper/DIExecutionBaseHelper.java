/*
 * Runs one data import for an execution bean on a background thread and records its outcome on
 * that bean. The caller may set the reimport flag, then calls execute(), which checks that a model
 * and a file are set, refuses to start while the status flag's code is IMPORT or ARCHIVE, sets it
 * to IMPORT and starts an ExecThread. The thread builds a fresh working folder holding import.xml
 * and the data file, runs DataImport on them, and prepends its output to the bean's log. For an
 * execution with an ID it also zips the folder into an archive attachment. On every path the
 * thread deletes the folder and sets the flag to FINISH; when an Exception ends the run, cancel()
 * puts the error and its stack trace at the top of the log instead.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.AttachmentBean;
import com.miriro.frontline.DIExecutionBean;
import com.miriro.frontline.DIModelBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.dataimport.DataImport;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DIExecutionBaseHelper extends BasicHelper<DIExecutionBean> {
    
    /**
     * Shared by the helper and its inner thread.
     */
    protected final static Log logger = LogFactory.getLog(DIExecutionBaseHelper.class);
    
    /**
     * Read by the thread only when it writes import.xml, so it must be set before execute() for
     * the run to see it.
     */
    private boolean reimport = (Boolean.FALSE).booleanValue();
    
    public DIExecutionBaseHelper(DIExecutionBean pDIExecutionBean) {
        super(pDIExecutionBean);
    }
    
    public DIExecutionBaseHelper(DIExecutionBean pDIExecutionBean, FlContext pContext) {
        super(pDIExecutionBean, pContext);
    }
    
    /**
     * Non-static inner class, so the thread works on the enclosing helper's bean, context and
     * reimport flag rather than on copies.
     */
    private class ExecThread extends Thread {
        
        public void run() {
            
            FlContext context = getContext();
            
            File fRootPath = null;
            
            Writer sLog = null;
            
            try {
                
                String strDataFile = null;
                
                DIExecutionBean diExecutionBean = getBean();
                
                String dieLog = null;
                
                // A log field that was never set is handled like a null log and becomes an empty
                // string.
                try {
                    
                    dieLog = diExecutionBean.getDieLog();
                    
                } catch (FieldNotInitializedException fnie) {
                }
                
                if (dieLog == null)
                    diExecutionBean.setDieLog("");
                
                else {
                    
                    diExecutionBean.setDieLog(dieLog.trim());
                    
                    if (!"".equals(dieLog))
                        dieLog = dieLog.concat(System.getProperty("line.separator")).concat(System.getProperty("line.separator"));
                }
                
                // Base folder under which each run gets its own working folder.
                String strPath = context.getContextParameter("DataImport.ExecutionFolder");
                
                if (strPath == null)
                    throw new FrontlineException("Parameter 'DataImport.ExecutionFolder' not specified in application configuration");
                
                // Ensures the separator is there so the run folder name is appended inside the
                // base folder, not glued to its last name.
                if (!strPath.endsWith(System.getProperty("file.separator")))
                    strPath = strPath.concat(System.getProperty("file.separator"));
                
                String strDieID = diExecutionBean.getDieID();
                
                // An execution without an ID uses the LIVEIMPORT prefix, e.g. base "/imports/"
                // with ID "42" gives "/imports/42", then the timestamp is added.
                strPath = strPath.concat(((strDieID != null) && (!"".equals(strDieID)) ? strDieID : "LIVEIMPORT"));
                
                // Millisecond precision gives each run its own folder name, e.g. "/imports/42-<17
                // digits>/".
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                
                strPath = strPath + "-" + sdf.format(new Date());
                
                strPath = strPath + System.getProperty("file.separator");
                
                fRootPath = new File(strPath);
                
                logger.debug("[DIExecution.ExecThread.run()] root path = " + strPath + " (" + fRootPath.getAbsolutePath() + ")");
                
                // An existing folder with the same name aborts the run, so two runs never write
                // into one folder; a failed mkdirs is only logged, and the first file write below
                // then fails and aborts the run.
                if (fRootPath.isDirectory())
                    throw new FrontlineException("Folder '" + strPath + "' already exists");
                
                else if (!fRootPath.mkdirs())
                    logger.debug("[DIExecution.ExecThread.run()] oups");
                
                // Reused for both written files and reset to null after each, so each finally
                // block closes only the stream it opened.
                FileOutputStream out = null;
                
                try {
                    
                    String strDieModelID = diExecutionBean.getDieModelID();
                    
                    DIModelBean dimBean = new DIModelBean(strDieModelID, context);
                    
                    // The name must match the relative "-xml" argument passed to DataImport below.
                    out = new FileOutputStream(strPath + "import.xml");
                    
                    // The DTD comes first, then one line separator, then the model's content;
                    // getBytes uses the platform's default charset.
                    out.write(DataImport.getDTD().trim().getBytes());
                    out.write(System.getProperty("line.separator").getBytes());
                    
                    String dimContent = dimBean.getDimContent();
                    
                    // a reimported file has no header line
                    if (isReimport()) dimContent = Utils.replace(dimContent, "<param name=\"Header\">yes</param>",
                            "<param name=\"Header\">no</param>");
                    
                    out.write(dimContent.getBytes());
                    
                } catch (Exception ex) {
                    
                    logger.error("STACK TRACE", ex);
                    
                    // Only the log keeps the underlying exception; the bean log sees this generic
                    // message through cancel().
                    throw new FrontlineException("unable to obtain import configuration file");
                    
                } finally {
                    
                    try {
                        out.close();
                    } catch (Exception ex1) {
                    }
                    
                    out = null;
                }
                
                try {
                    
                    String strDieFileID = diExecutionBean.getDieFileID();
                    
                    AttachmentBean attBean = new AttachmentBean(strDieFileID, context);
                    
                    try {
                        
                        // The attachment description is used as the file name on disk, with the
                        // stored file name used when no description is set.
                        strDataFile = attBean.getAttDesc();
                        
                    } catch (FieldNotInitializedException fnie) {
                        
                        strDataFile = attBean.getAttFileName();
                    }
                    
                    File fDataFile = new File(fRootPath, strDataFile);
                    
                    // Canonical paths resolve ".." and links, so a name such as "../x.csv" or an
                    // absolute path ends up outside the run folder and is rejected; the trailing
                    // separator also rejects names that resolve to the run folder itself.
                    if (!fDataFile.getCanonicalPath().startsWith(fRootPath.getCanonicalPath() + File.separator))
                        throw new FrontlineException("invalid import data file name '" + strDataFile + "'");
                    
                    out = new FileOutputStream(strPath + strDataFile);
                    
                    out.write(attBean.getAttFile());
                    
                } catch (Exception ex) {
                    
                    logger.error("STACK TRACE", ex);
                    
                    throw new FrontlineException("unable to obtain import data file");
                    
                } finally {
                    
                    try {
                        out.close();
                    } catch (Exception ex1) {
                    }
                    
                    out = null;
                }
                
                try {
                    
                    String dieLastImportDateStr = null;
                    
                    try {
                        
                        // The previous import date is passed as text, or as an empty string when
                        // the execution has never finished an import.
                        dieLastImportDateStr = Utils.formatToWeb(diExecutionBean.getDieLastImportDate(),
                                (Boolean.FALSE).booleanValue());
                        
                    } catch (FieldNotInitializedException fnie) {
                        
                        dieLastImportDateStr = "";
                    }
                    
                    // The first argument is the run folder, followed by flag and value pairs;
                    // import.xml is given by name only, while the data file is given as a full
                    // path.
                    String[] args = new String[9];
                    
                    args[0] = strPath;
                    
                    args[1] = "-ctx";
                    
                    args[2] = context.getContextName();
                    
                    args[3] = "-xml";
                    
                    args[4] = "import.xml";
                    
                    args[5] = "-s";
                    
                    args[6] = strPath + strDataFile;
                    
                    args[7] = "-dieLastImportDate";
                    
                    args[8] = dieLastImportDateStr;
                    
                    // One writer receives both of DataImport's output streams, so normal and error
                    // output end up interleaved in one log.
                    sLog = new StringWriter();
                    
                    // The instance is not kept; only the text written to sLog and any exception
                    // thrown are used.
                    new DataImport(args, sLog, sLog, diExecutionBean.getID());
                    
                } catch (Exception ex) {
                    
                    logger.error("STACK TRACE", ex);
                    
                    throw new FrontlineException("an error has occured while importing");
                }
                
                if (sLog != null) {
                    
                    try {
                        
                        String oldLog = "";
                        
                        try {
                            oldLog = diExecutionBean.getDieLog();
                        } catch (FieldNotInitializedException fnie) {
                        }
                        
                        // Newest entry first: a "-- <now> --" header line, the run's output, then
                        // the earlier log, e.g. an old log "A" and output "B" give "-- <now> --",
                        // "B", then "A".
                        diExecutionBean.setDieLog("-- " +
                                Utils.formatToWeb(new Date(), (Boolean.TRUE).booleanValue()) + " --" +
                                System.getProperty("line.separator") +
                                sLog.toString() + oldLog);
                        
                    } catch (Exception ex) {
                        
                        logger.error("STACK TRACE", ex);
                        
                        throw new FrontlineException("unable to store logs");
                    }
                }
                
                try {
                    
                    // Only a stored execution is archived; if archive() fails it returns null,
                    // which becomes the archive ID.
                    if (diExecutionBean.getDieID() != null)
                        diExecutionBean.setDieArchiveID(archive(fRootPath));
                    
                } catch (FieldNotInitializedException fnie) {
                }
                
                // Reached only when every step succeeded; a failed run keeps its previous last
                // import date.
                diExecutionBean.setDieLastImportDate(new Date());
                
            } catch (Exception ex) {
                
                logger.error("[DIExecution.ExecThread.run()] " + ex.getClass().getName() + " : " + ex.getMessage());
                
                logger.error("STACK TRACE", ex);
                
                // cancel() only changes the bean; finish() in the finally block is what saves it.
                cancel(ex);
                
                return;
                
            } catch (Error ex) {
                
                // An Error is logged but not written to the bean's log; the finally block still
                // runs.
                logger.error("[DIExecution.ExecThread.run()] " + ex.getClass().getName() + " : " + ex.getMessage());
                
                logger.error("STACK TRACE", ex);
                
                return;
                
            } finally {
                
                try {
                    
                    // The working folder is removed on every path, after archive() has copied its
                    // contents; a failure here is ignored so finish() still runs.
                    deletePath(fRootPath);
                    
                } catch (Exception ex1) {
                }
                
                try {
                    sLog.close();
                } catch (Exception ex1) {
                }
                
                // Last step, so the FINISH flag is saved only after cleanup.
                finish();
            }
        }

        private boolean isReimport() {
            return reimport;
        }
        
        /**
         * Builds a text block with the exception's class, message, cause and full stack trace,
         * e.g. "an error has occured during import :" followed by "Exception class :..." lines,
         * and places it above the existing log; a failure while storing it is only logged.
         */
        private void cancel(Exception pEx) {
    
    String strDieLog = "an error has occured during import :" + System.getProperty("line.separator");
    
    strDieLog = strDieLog.concat("Exception class :" + pEx.getClass().getName() + System.getProperty("line.separator"));
    
    strDieLog = strDieLog.concat("Exception :" + pEx.getMessage() + System.getProperty("line.separator"));
    
    strDieLog = strDieLog.concat("Exception cause :" + pEx.getCause() + System.getProperty("line.separator"));
    
    StringWriter outWriter = null;
    
    try {
        
        outWriter = new StringWriter();
        
        pEx.printStackTrace(new PrintWriter(outWriter));
        
        strDieLog = strDieLog.concat(outWriter.toString());
        
    } catch (Exception ex) {
        
        logger.error("[DIExecution.ExecThread.cancel()] " + ex.getClass().getName() + " : " + ex.getMessage());
        
        strDieLog = strDieLog.concat("(unable to save stack)");
        
    } finally {
        
        try {
            outWriter.close();
        } catch (Exception ex1) {
        }
    }
    
    try {
        
        String oldLog = "";
        
        try {
            oldLog = getBean().getDieLog();
        } catch (FieldNotInitializedException fnie) {
        }
        
        getBean().setDieLog(strDieLog + oldLog);
        
    } catch (Exception ex) {
        
        logger.error("[DIExecution.ExecThread.cancel()] " + ex.getClass().getName() + " : " + ex.getMessage());
    }
        }
        
        /**
         * Marks the run as finished so execute() can start again, and saves only a stored
         * execution; errors are logged, not rethrown, because the thread is ending.
         */
        private void finish() {
            
            try {
                
                getBean().setDieFlag(context.getDataDictionary().getRefIdByCode("DieFlag", "FINISH"));
                
                if (getBean().getDieID() != null)
                    getBean().save();
                
            } catch (Exception ex) {
                
                logger.error("[DIExecution.ExecThread.finish()] " + ex.getClass().getName() + " : " + ex.getMessage());
                
                logger.error("STACK TRACE", ex);
            }
        }
        
        /**
         * Deletes depth first, children before their directory, since a non-empty directory cannot
         * be removed; the results of delete() are not checked.
         */
        private void deletePath(File path) throws FrontlineException {
            
            try {
                
                if (path.exists()) {
                    
                    if (path.isDirectory()) {
                        
                        File[] childFiles = path.listFiles();
                        
                        for (int i = 0; i < childFiles.length; i++)
                            deletePath(childFiles[i]);
                        
                        path.delete();
                        
                    } else
                        path.delete();
                }
                
            } catch (Exception ex) {

                logger.error("[DIExecution.ExecThread.delete()] " + ex.getClass().getName() + " : " + ex.getMessage());

                throw new FrontlineException("unable to delete " + path.getAbsolutePath());
            }
        }

        /**
         * Zips the whole run folder in memory, stores it as an attachment and returns the
         * attachment's ID, or null if any step fails.
         */
        private String archive(File fRootPath) {
            
            String strID = null;
            
            ByteArrayOutputStream out = null;
            
            ZipOutputStream outZip = null;
            
            FileInputStream in = null;
            
            try {
                
                out = new ByteArrayOutputStream();
                outZip = new ZipOutputStream(out);
                
                // walk the folder tree breadth-first, zipping files with paths relative to the root
                Vector vectDir = new Vector();
                
                vectDir.addElement(fRootPath);
                
                File fCurrent = null;
                
                // Length of the root's absolute path, used to make entry names relative, e.g. root
                // "/tmp/r" and file "/tmp/r/sub/a.csv" give the entry "sub/a.csv" once the
                // separator after the root is skipped.
                int ln = fRootPath.getAbsolutePath().length();
                
                String strPath = null;
                
                // The vector works as a queue: the first folder is scanned, its subfolders are
                // appended, and it is removed at the end of the pass.
                while (!vectDir.isEmpty()) {
                    
                    fCurrent = (File) vectDir.firstElement();
                    
                    File[] fChild = fCurrent.listFiles();
                    
                    for (int i = 0; i < fChild.length; i++)
                        
                        if (fChild[i].isDirectory())
                            vectDir.addElement(fChild[i]);
                        
                        else {
                            
                            outZip.putNextEntry(new ZipEntry(fChild[i].getAbsolutePath().substring(ln + 1)));
                            
                            in = new FileInputStream(fChild[i]);
                            
                            // A 1 MiB buffer per file; read() returns -1 at end of file, which
                            // ends the copy loop.
                            byte[] buffer = new byte[1048576];
                            
                            int n = 0;
                            
                            while ((n = in.read(buffer)) > 0)
                                outZip.write(buffer, 0, n);
                            
                            outZip.closeEntry();
                            in.close();
                            in = null;
                        }
                    
                    vectDir.removeElementAt(0);
                }
                
                // Writes the zip's central directory so the bytes taken below form a complete
                // archive.
                outZip.finish();
                
                AttachmentBean attBean = new AttachmentBean(getBean().getContext());
                
                try {
                    // When the execution already has an archive, the bean is populated from that
                    // ID before its content is replaced with the new zip.
                    if (getBean().getDieArchiveID() != null)
                        attBean.populateFromID(getBean().getDieArchiveID());
                    
                } catch (FieldNotInitializedException fnie) {
                }
                
                attBean.setAttDesc("archive.zip");
                attBean.setAttContentType("application/x-zip-compressed");
                attBean.setAttFile(out.toByteArray());
                
                // The record is saved before its binary content, and the ID is read only after
                // both saves.
                attBean.save();
                attBean.saveBinary();
                strID = attBean.getID();
                
            } catch (Exception ex) {
                
                logger.error("STACK TRACE", ex);
                
                return strID;
                
            } finally {
                
                // Each close is attempted on its own and failures are ignored, so one failed close
                // does not stop the others; closeEntry after finish() simply throws and is
                // ignored.
                try {
                    in.close();
                } catch (Exception ex1) {
                }
                
                try {
                    outZip.closeEntry();
                } catch (Exception ex1) {
                }
                
                try {
                    outZip.close();
                } catch (Exception ex1) {
                }
                
                try {
                    out.close();
                } catch (Exception ex1) {
                }
                
                in = null;
            }
            
            return strID;
        }
        
    }

    /**
     * Synchronized, so the flag check and the switch to IMPORT happen together for calls on the
     * same helper instance.
     */
    public synchronized void execute() throws FrontlineException {
        
        DataDictionary dico = context.getDataDictionary();
        
        DIExecutionBean diExecutionBean = getBean();
        
        String strDieModelID = null;
        
        try {
            strDieModelID = diExecutionBean.getDieModelID();
            
        } catch (FieldNotInitializedException fnie) {
            // DIE codes identify which precondition failed; nothing has been changed on the bean
            // at this point.
            throw new FrontlineException("DIE-0001 - No model defined.");
        }
        
        String strDieFileID = null;
        
        try {
            strDieFileID = diExecutionBean.getDieFileID();
            
        } catch (FieldNotInitializedException fnie) {
            throw new FrontlineException("DIE-0002 - No file to import.");
        }
        
        String strDieFlag = null;
        
        try {
            strDieFlag = diExecutionBean.getDieFlag();
            
        } catch (FieldNotInitializedException fnie) {
        }
        
        if (strDieFlag != null) {
            
            String strFlagCode = dico.getRefCode("DieFlag", diExecutionBean.getDieFlag());
            
            // A flag whose code is IMPORT or ARCHIVE blocks a new start; no flag, or any other
            // code such as FINISH, lets the run go ahead.
            if ("IMPORT".equalsIgnoreCase(strFlagCode) || "ARCHIVE".equalsIgnoreCase(strFlagCode))
                throw new FrontlineException("DIE-0003 - Previous import still running.");
        }
        
        try {
            
            // Set and, for a stored execution, saved before the thread starts, so a later
            // execute() sees IMPORT until finish() sets FINISH.
            diExecutionBean.setDieFlag(dico.getRefIdByCode("DieFlag", "IMPORT"));
            
            if (diExecutionBean.getDieID() != null)
                diExecutionBean.save();
            
        } catch (Exception ex) {
            throw new FrontlineException("DIE-0004 - Unable to update execution status.");
        }
        
        try {
            ExecThread thr = new ExecThread();
            thr.start();
        } catch (Exception ex) {
            throw new FrontlineException("DIE-0005 - An error has occured while starting execution - " +
                    ex.toString());
        }
    }

    /**
     * Call before execute(); the thread reads the flag only when it writes import.xml.
     */
    public void setReimport(boolean reimport) {
        this.reimport = reimport;
    }

    public boolean isReimport() {
        return reimport;
    }
}
