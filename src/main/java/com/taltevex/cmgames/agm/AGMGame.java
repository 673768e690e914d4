/*
 * Runs the external Artic Games program for a session and collects its results. launch first
 * writes the client and therapist names to a parameter file in the temp directory, then starts the
 * program and waits for it. Afterwards it reads the numbered report files left in the temp
 * directory, starting at index 0. Each report is attached to the session and given a summary of
 * rounded averages, and its file is deleted.
 */
package com.taltevex.cmgames.agm;

import com.taltevex.clientmanager.CMLogger;
import com.taltevex.clientmanager.ClientManager;
import com.taltevex.clientmanager.FileUtils;
import com.taltevex.clientmanager.model.Game;
import com.taltevex.clientmanager.model.PluginInfo;
import com.taltevex.clientmanager.model.Session;
import com.taltevex.clientmanager.reports.TabularReport;
import com.taltevex.clientmanager.store.XMLInputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.DecimalFormat;

/**
 * Game definition for Artic Games 'n More.
 */
public class AGMGame extends Game 
{	
	/*--------------------------------------------------------------
	 * CONSTRUCTORS
	 *--------------------------------------------------------------
	 */
	public AGMGame(PluginInfo pi)
	{
		super("Artic Games and More", "Artic Games", pi);
	}
	
	
	/*--------------------------------------------------------------
	 * PUBLIC METHODS
	 *--------------------------------------------------------------
	 */
	public boolean canLaunch()
	{
		return defaultCanLaunch("Artic Games and More");
	}

	
    public void launch(Session sess) throws IOException
	{
    	// The id is the prefix for both the parameter file (AGM.cm) and the report files (AGM0.cm,
    	// AGM1.cm and so on).
    	String gameid = "AGM";
	    
	    //---------------------------------
	    // Step 1: build the tempfiles and 
	    // and run the program
	    //---------------------------------
	    // Write client and therapist info to config file
	    _prepareInfo(gameid, sess.getClient().getName(), 
	    		ClientManager.getPrefs().getName());
	    
	    // Launch the program
        Process proc = defaultRunProgram("Artic Games and More");
        // Reports are read only after waitForGame returns for this process, so the game must have
        // written them before it ends.
        waitForGame(proc);
	    
        //--------------------------------
        // Step 3: Load reports
        //--------------------------------
        _loadReports(gameid, sess);
	}

	
	/*--------------------------------------------------------------
	 * PRIVATE METHODS
	 *--------------------------------------------------------------
	 */
	private void _prepareInfo(String gameid,String clientName, String therapistName)
		throws IOException
	{
		// Write client name and therapist name to a file
		
        File paramFile = 
        	FileUtils.getChild(FileUtils.getTempDir(), gameid + ".cm");
        // Any earlier parameter file is overwritten; the client name goes on the first line and
        // the therapist name on the second.
        PrintStream params = new PrintStream(new FileOutputStream(paramFile));
        params.println(clientName);
        params.println(therapistName);
        params.close();
	}
		    
	/**
	 * The loop stops at the first missing index, so after a gap (AGM0 and AGM2 but no AGM1) the
	 * later files are left unread.
	 */
	private void _loadReports(String gameid, Session sess)
    {	
		// Load reports one at a time
		int rptid = 0;
	    File rptFile = FileUtils.getChild(FileUtils.getTempDir(), 
	    		gameid + rptid + ".cm");
	    while (rptFile.exists())
	    {
	    	   	   
	        try
	        {
	            TabularReport report = _loadReport(sess, rptFile);
	            // Update summary and notes
	            report.setSummary(_getSummary(report));
	            sess.appendToObjectiveNotes(_getObjectiveNotes(report));
	        }
	        catch (IOException e)
	        {
	            // A report that fails to load is only logged; its file is still deleted and the
	            // loop moves on to the next index.
	            CMLogger.logException("While loading report: " +
	            		rptFile.getAbsolutePath(), e);	            
	        }
	        
	        // Deleting each file stops a later launch, which starts again at index 0, from loading
	        // the same report twice.
	        rptFile.delete();
	        // The pre-increment builds the next name, so after AGM0.cm the loop checks AGM1.cm.
	        rptFile = FileUtils.getChild(FileUtils.getTempDir(), 
    	    		gameid + ++rptid + ".cm");
	    }	    	
    }
	
	private TabularReport _loadReport(Session sess, File rptFile)
		throws IOException
    {
       	TabularReport rpt = null;
       	FileInputStream is = null;
        try
        {
            is = new FileInputStream(rptFile);
            XMLInputStream reader = 
            	new XMLInputStream(is, ClientManager.getGamePlugins());
            // If the file holds some other object, the ClassCastException is caught below together
            // with any read error.
            rpt = (TabularReport) reader.readObject();
            // Add the report to the session
            sess.addReport(rpt);
        }
        catch (Exception e)
        {
            // Every failure is rethrown as an IOException that keeps the original as its cause, so
            // the caller handles a single type.
            IOException ex = new IOException(e.getMessage());
            ex.initCause(e);
            throw ex;
        }
        finally
        {
            // Release the file so it can be deleted afterwards
            if (is != null)
            {
                try
                {
                    is.close();
                }
                catch (IOException e)
                {
                    // Nothing more to do if closing fails
                }
            }
        }
        
        return rpt;
    }
	
	private String _getSummary(TabularReport report)
	{
		// The pattern "#" rounds to a whole number with no decimals, so an average of 83.6 prints
		// as "84".
		DecimalFormat format = new DecimalFormat("#");
		return "Avg % Correct: " + 
			format.format(report.computeAverage("pctCorrect")) + 
			", Avg % Distorted: " + 
			format.format(report.computeAverage("pctDistorted")) + 
			", Avg % Incorrect: " + 
			format.format(report.computeAverage("pctIncorrect")) + 
			", Avg Time: " + 
			format.format(report.computeAverage("avgTime")) + 
			" sec";
	}
	
	private String _getObjectiveNotes(TabularReport report)
	{	
		return "";
	}


}
