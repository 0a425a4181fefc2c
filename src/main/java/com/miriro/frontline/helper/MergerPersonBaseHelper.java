package com.miriro.frontline.helper;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.Utils;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**This class is a bean-specific merger helper: it defines things to be done
 * after a merge
 */
public class MergerPersonBaseHelper extends MergerBaseHelper<PersonBean>
{

	/** log variable*/
	private static final Log logger = LogFactory.getLog(MergerPersonBaseHelper.class);

	/**
	 * Constructor. 
	 * @param bean The bean on which we are working.
	 */
	public MergerPersonBaseHelper(PersonBean bean)
	{
		// The merge itself is handled by MergerBaseHelper; this class only adds the
		// Person-specific cleanup after the merge.
		super(bean);
	}

	/**This method deletes the entries that point the slave, in the Peridentical
	 * table : the slave is suppose to be deleted on the database
	 */
	@Override
    public void postMergeAction(PersonBean slaveBean)
	{
		// Starts as "" so the error log below can still print it when getID fails.
		String slaveID="";
		try
		{
			slaveID=slaveBean.getID();
			// The slave may be stored in either column, so rows matching PIDPERID1 or PIDPERID2
			// are both removed.
			String deletePeridenticalEntries="DELETE FROM PERIDENTICAL WHERE PIDPERID1="
				+Utils.formatToSQL(context,slaveID)+ " OR PIDPERID2="+Utils.formatToSQL(context,slaveID);
			BasicHelper.runSQLQueryUpdate(context, deletePeridenticalEntries);
		}
		catch (FieldNotInitializedException fnie)
		{
			// Failures are only logged, so a failed cleanup never undoes or interrupts the merge.
			logger.warn("postMergeAction: the slave bean doesn't seem to have an id, which is unexpected");
		}
		catch (FrontlineException fe)
		{
			logger.error("exception occured in attempting to delete the irrelevant entries in PerIdentical for ID ["+slaveID+"]" +
					" after  a merge (where the 'slave' isn't supposed to be no longer there)",fe);
		}
	}
	/**This method does nothing
	 */
    public  void mergeWithSlaveAsFunction(PersonBean slaveBean)
	{
	}


}
