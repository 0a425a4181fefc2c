package com.miriro.frontline;

import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Hands out sequential integers per column name, stored through CounterFactoryBean.
 */
public class CounterFactory
{
  private static final Log logger = LogFactory.getLog(CounterFactory.class);

  /**
   * to get and add one to a counter avoid concurrency problems <br>
   * using a synchronized function.
   * @throws FrontlineException
   */
  public synchronized static int getCounter(FlContext context, String column) throws FrontlineException
  {
    // on initialise deux variable contenant les valeurs du compteur avant et apres l'increment
    int cntBefore=0;
    int cntAfter=0;
    // on construit la requete de recherche du compteur dans la factory de compteur.
    String[][]query =
        {
          {
            "CntColumn = "+Utils.formatToSQL(context,column)
      }};
    // The read, increment and save below run under the class lock, which only excludes other
    // threads calling getCounter in this JVM.
    Vector counters = CounterFactoryBean.list(context,query,0,1);
    CounterFactoryBean counter = null;
    // si le compteur est trouve
    if (!counters.isEmpty()) // counter found
    {
      counter = (CounterFactoryBean)counters.get(0);
      // on recupere sa valeur avant l'increment
      cntBefore = counter.getCntCounter();
    }
    else // counter not found
    {
      // A missing counter is created and saved at 0, then saved again at 1 below, so the first
      // value ever returned is 1.
      logger.info("Counter "+column+" doesn't exist");
      // on cree un nouveau compteur
      counter = new CounterFactoryBean(context);
      cntBefore=0;
      //on lui affecte la valeur 0 qui sera celle avant l'increment
      counter.setCntCounter(cntBefore);
      counter.setCntColumn(column);
      // et on sauvegarde
      try
      {
        counter.save();
      }
      catch (AccessDeniedException e)
      {
        logger.error("Creation of Counter " + column + " is impossible",e);
        throw new FrontlineException("this counter "+column + "doesn't exit");
      }
      catch (FrontlineException e)
      {
        logger.error("Creation of Counter " + counter + " is impossible",e);
        throw new FrontlineException("this counter "+column + "doesn't exit");
      }
    }
    // on incremente la valeur avant l'increment
    cntAfter=cntBefore+1;
    // et on sauvegarde le compteur avec cette nouvelle valeur (valeur avant l'increment  + 1);
    setCounter(context,counter,cntAfter);
    // Returns the value just stored, e.g. 42 when the stored counter held 41.
    return cntAfter;
  }

  /**
   * This method set a counter with a param
   * @throws FrontlineException
   */
  private static void setCounter(FlContext context,CounterFactoryBean counter,int param) throws FrontlineException
  {
    // Both failure types become a FrontlineException whose message mentions AccessDeniedException.
    // The original exception is only logged, not attached as the cause.
    counter.setCntCounter(param);
    try
    {
      counter.save();
    }
    catch (AccessDeniedException e)
    {
      logger.error("Creation of Counter " + counter + " is out of date : impossible to save new value because AccessDeniedException",e);
      throw new FrontlineException("impossible to save new value because AccessDeniedException");
    }
    catch (FrontlineException e)
    {
      logger.error("Creation of Counter " + counter + " is out of date : impossible to save new value",e);
      throw new FrontlineException("impossible to save new value because AccessDeniedException");
    }
  }
}
