/*
 * Recomputes every business axis for the task's context: AxisBean.list supplies the axes and
 * calculateAxis() runs on each in list order before the task reports FINISH_WITH_SUCCES. A
 * SyntaxException or FrontlineException stops the remaining axes and is rethrown as
 * UnfinishedTaskException.
 */
package com.miriro.frontline;

import com.miriro.frontline.tasks.ETaskStatus;
import com.miriro.frontline.tasks.FlTaskActionUnit;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**Action de calcul des axes metiers
*/
public class CalculateAxisAction extends FlTaskActionUnit
{
	  private final static Log logger = LogFactory.getLog(CalculateAxisAction.class);

 	public ETaskStatus run(String[] args) throws UnfinishedTaskException
 	{
 		try
 		{
 			FlContext context = this.getContext() ;

 			List argsList = Arrays.asList(args) ;
			Vector argsVector = new Vector(argsList) ;
                        boolean recompute= false ;

			if(argsVector.contains("-R"))
			{
				recompute = true ;
			}

 			Vector axis = AxisBean.list(context) ;

 			// A null list from AxisBean.list counts as no axes, and the task still finishes with
 			// success.
 			for(int i = 0 ; axis != null && i < axis.size() ; i++)
 			{
 				AxisBean myAxis = (AxisBean) axis.elementAt(i) ;
				myAxis.calculateAxis() ;
 			}
		}
		catch (SyntaxException ex)
		{
			// Only the cause's message text is carried over; the original exception is not
			// attached as the cause.
			throw new UnfinishedTaskException("[CalculateAxisAction] syntax exception : " + ex.getMessage() );
		}
		catch (FrontlineException ex)
		{
			throw new UnfinishedTaskException("[CalculateAxisAction] frontline exception : " + ex.getMessage()) ;
		}

 		return FINISH_WITH_SUCCES ;
 	}
}
