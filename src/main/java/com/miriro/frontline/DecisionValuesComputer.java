/*
 * Recomputes decision-indicator values as a task action. run first takes the data dictionary,
 * every indicator and the actors that have a decision profile. For each indicator it moves the
 * indicator's date window forward when the recalculation flag is set. It then finds or creates its
 * DecisionIndicatorValueBean rows: one per actor for "Individuel" indicators, and one row with a
 * null actor for "Global" ones. Duplicate rows are deleted, and the value is recomputed with
 * StandardComputer once enough days have passed. Progress and errors are written to the inherited
 * StringWriter, and listing failures end the task with UnfinishedTaskException.
 */
package com.miriro.frontline;

import com.miriro.frontline.tasks.ETaskStatus;
import com.miriro.frontline.tasks.FlTaskActionUnit;

import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Declares no state of its own beyond the logger; the output writer and the FlContext come from
 * the inherited getOut and getContext, so run can be called with any args, which it does not read.
 */
public class DecisionValuesComputer extends FlTaskActionUnit
{
    private static final Log logger =
        LogFactory.getLog(DecisionValuesComputer.class);

    public DecisionValuesComputer()
    {
    }

    /**
     * Returns FINISH_WITH_ERROR only when the indicator list is empty, and FINISH_WITH_SUCCES once
     * every indicator has been visited; AccessDeniedException on save or delete is only written to
     * out, so one refused write never stops the loop.
     */
    public ETaskStatus run(String[] args) throws UnfinishedTaskException
    {
        final StringWriter out = getOut();
        
        FlContext contextCourant = getContext();

        DataDictionary dico = null;

            // The dictionary is needed before anything else because the DinType and DinBeanName
            // codes stored on each indicator are turned into display labels through it, and those
            // labels select the branches below.
            dico = contextCourant.getDataDictionary();
            if (dico == null)
            {
                throw new UnfinishedTaskException("Impossible de trouver le dictionnaire de donn\ufffdes");
            }

        // Taken once so that the window checks, the day counts and the DivUpd stamp on new rows
        // all use the same instant for the whole run.
        Date aujourdhui = new Date();
            
            //Récupération de la liste des indicateurs de la base
            Vector indicatorList;
            try
            {
                // A failure here ends the task before any indicator or value row has been touched.
                indicatorList = DecisionIndicatorBean.list(contextCourant);
            }
            catch (FrontlineException fe)
            {
                out.write("Une FrontlineException s'est produite au moment de r\ufffdcup\ufffdrer les indicateurs");
                throw new UnfinishedTaskException("DecisionValuesComputer.run : Une FrontlineException s'est produite au moment de r\ufffdcup\ufffdrer les indicateurs");
            }
  
            // An empty list is reported and returns the error status, so no actor listing or value
            // work happens.
            int sizeOfList = indicatorList.size();
            if(sizeOfList == 0)
            {
            	out.write("Aucun indicateur n'est pr\ufffdsent dans la base");
            	return FINISH_WITH_ERROR;
            }

            
            DecisionIndicatorBean indicateurCourant;
            String idIndicateurCourant;
            String typeIndicateurCourant;
            String parametresCourants;
            List listeParametres;
            try                                //Récupération de la liste des acteurs
            {
                // The query is a two-level array whose single inner array holds one clause,
                // selecting actors whose decision profile is set; the same shape is used for the
                // value queries below.
                String tmpQueryActor[] = { "ActDecisionProfile <> null" };          
            	String queryActor[][] = { tmpQueryActor };
            	Vector listeActeurs = ActorBean.list(contextCourant,queryActor);
                int sizeOfListActor;
            	// A null result is treated like an empty one, so "Individuel" indicators then loop
            	// over no actors and create no rows.
            	if(listeActeurs != null)
                	sizeOfListActor = listeActeurs.size();
            	else 
            		sizeOfListActor = 0;
                //Pour chaque indicateur on va aller sélectionner les valeurs
                for(int i=0;i<sizeOfList;i++)
                {
                    indicateurCourant = (DecisionIndicatorBean) indicatorList.elementAt(i);
                    idIndicateurCourant = indicateurCourant.getDinID();
                    // The type code is turned into its dictionary label, and the branches below
                    // compare that label with "Individuel" or "Global" ignoring case.
                    typeIndicateurCourant = (String) dico.getRefDisp("DinType",indicateurCourant.getDinType());
                    logger.debug(typeIndicateurCourant);                    
                    
                    //On transforme les paramètres en liste
                    parametresCourants = indicateurCourant.getDinParameters();
                    logger.debug(parametresCourants);
                    // The parameter string is split on ';' and read by position: element 0 carries
                    // the recalculation flag, elements 1 to 5 feed the Standard computation, and
                    // each element has a fixed-length prefix removed with substring before use, so
                    // valeurRec keeps everything after the first four characters.
                    listeParametres = Utils.explodeList(parametresCourants,";");

                    //On récupère la valeur du Recalcul
                    String valeurRec = ((String)listeParametres.get(0)).substring(4);
                    logger.debug(valeurRec);

                    //On vérifie si l'indicateur a besoin d'être recalculé
                    if((indicateurCourant.getDinLastDate().before(aujourdhui) || indicateurCourant.getDinLastDate().equals(aujourdhui)) && valeurRec.equals("1"))
                    {
                    //On regarde quelle est la périodicité de l'indicateur
                	long delta = (indicateurCourant.getDinLastDate().getTime() - indicateurCourant.getDinFirstDate().getTime());
                    // delta is the length of the current window between DinFirstDate and
                    // DinLastDate; the window is shifted forward by exactly that length, so the
                    // old last date becomes the new first date. For example a window from day 0 to
                    // day 7 becomes day 7 to day 14.
                    long newLastTime = indicateurCourant.getDinLastDate().getTime() +delta;
                    Date newLastDate = new Date(newLastTime);
                    indicateurCourant.setDinFirstDate(indicateurCourant.getDinLastDate());
                    indicateurCourant.setDinLastDate(newLastDate);  
                    int toursDeBoucle = 0;              //On met un maximum de tours

                    // Keeps shifting while the window still ends before now, with a cap: the
                    // counter is checked after incrementing and the loop breaks at 6. For example,
                    // with a 7-day window that last ended 30 days ago, the first shift ends it 23
                    // days ago, and the loop then moves it to -16, -9, -2 and +5 days, stopping
                    // with a count of 4. With delta zero the window never moves, so the cap is
                    // what ends the loop.
                    while(newLastDate.before(aujourdhui))
                    {
                        newLastTime = indicateurCourant.getDinLastDate().getTime() +delta;
                        newLastDate = new Date(newLastTime);
                        indicateurCourant.setDinFirstDate(indicateurCourant.getDinLastDate());
                        indicateurCourant.setDinLastDate(newLastDate);
                        toursDeBoucle++;
                        if(toursDeBoucle > 5)break;
                    }
                    // The count covers only the shifts made inside the loop, not the first shift
                    // above, so a single shift produces no warning.
                    if(toursDeBoucle != 0)
                        out.write("Warning: La p\ufffdriode a d\ufffd \ufffdtre recalcul\ufffde " + toursDeBoucle + " fois\n");
                    try
                    {
                        // The moved window is saved before any value is computed, and the
                        // first-date test further down reads the updated DinFirstDate from this
                        // same bean.
                        indicateurCourant.save();
                    }
                    catch (AccessDeniedException e)
                    {
                        out.write("Impossible de modifier l'indicateur dans la base, l'acc\ufffds a \ufffdt\ufffd refus\ufffd");
                    }
                    }
                      
                    
                   
                    
                    
                    //Récupération des valeurs pour chaque indicateur de la base
                    if(typeIndicateurCourant.equalsIgnoreCase("Individuel"))
                    {
                     // Each actor from the decision-profile list gets its own value row for this
                     // indicator.
                     logger.debug("Indicateur individuel, n\ufffd" + i);
                     //Pour chaque acteur
                     
                     
                     for(int j=0; j<sizeOfListActor; j++)
                     {
                         ActorBean acteurCourant = (ActorBean) listeActeurs.elementAt(j);
                         String idActeurCourant =acteurCourant.getID();
                         
                         //Création de la requete
                         logger.debug("DivDinID = " + Utils.formatToSQL(contextCourant,idIndicateurCourant) + " and " + " DivActorID = " + Utils.formatToSQL(contextCourant, idActeurCourant)); 
                         // Two clauses match the value row by indicator id and actor id, and both
                         // ids go through Utils.formatToSQL before being joined into the clause
                         // text.
                         String tmpQuery[] = {  "DivDinID = " + Utils.formatToSQL(contextCourant,idIndicateurCourant)  ," DivActorID = " + Utils.formatToSQL(contextCourant, idActeurCourant)  };
                         String query[][] = { tmpQuery };
                         
                         logger.debug(query.toString());
                         
 
                         //Récupération des DecisionIndicatorValue associés
                          try
                            {
                              // A SyntaxException or FrontlineException from this listing goes to
                              // the catches after this block, which end the whole task.
                              Vector listeValeursCourantes = DecisionIndicatorValueBean.list(contextCourant ,query); 
                              DecisionIndicatorValueBean valeurCourante = null;
                              
                              
                              // With no row yet, a new bean starts with old value 0.0, new value
                              // 1.0 and DivUpd set to this run's instant. It is not saved here:
                              // one of the save calls below persists it, and because its DivUpd
                              // equals aujourdhui the Standard path computes it at once.
                              if(listeValeursCourantes.size() == 0)
                              {                            
                                    valeurCourante = new DecisionIndicatorValueBean(contextCourant);                                    
                                    
                					valeurCourante.setDivActorID(idActeurCourant);
                					valeurCourante.setDivDinID(indicateurCourant.getDinID());
                					logger.debug("On a cr\ufffd\ufffd l'ID dans la table:ID" + valeurCourante.getDivDinID());
                                    valeurCourante.setDivOldValue(0.0);
                                    valeurCourante.setDivUpd(aujourdhui);
                                    valeurCourante.setDivNewValue(1.0);
                              }
                              else if(listeValeursCourantes.size() >= 1)
                              {
                                    // The first row is kept and every later one is deleted. A
                                    // refused delete is reported with its index, and the loop goes
                                    // on to the next row.
                                    valeurCourante = (DecisionIndicatorValueBean) listeValeursCourantes.elementAt(0);
                                    if(listeValeursCourantes.size() >= 2)
                                    {
                                            out.write("Plusieurs entr\ufffdes (" + listeValeursCourantes.size() + ") dans la table DecisionIndicatorValue correspondent au m\ufffdme indicateur et ont le m\ufffdme propri\ufffdtaire");
                                            out.write("Seule la premi\ufffdre entr\ufffde sera savegard\ufffde\n");
                                            for(int k=1;k<listeValeursCourantes.size();k++)
                                            {
                                                try
                                                {
                                                ((DecisionIndicatorValueBean)listeValeursCourantes.elementAt(k)).delete();
                                                }
                                                catch (AccessDeniedException ae)
                                                {
                                                    out.write("Impossible d'effacer l'entr\ufffde (" + k + ") dans la base, l'acc\ufffds a \ufffdt\ufffd refus\ufffd\n");
                                                }
                                            }
                                    }
                              }
                              else
                              {
                                  out.write("Une erreur s'est produite dans la recherche d'un indicateur de type individuel\n");
                              }
                              if(valeurCourante != null)
                              {
                                  //Récupération de la méthode de calcul
                                  String idBeanName = indicateurCourant.getDinBeanName();
                                  // The dictionary label of DinBeanName picks the method:
                                  // "Standard" uses StandardComputer, and any other label uses the
                                  // raw DinBeanName as a class name for reflection.
                                  String beanName = (String)dico.getRefDisp("DinBeanName",idBeanName);
                                  logger.debug("idBeanName =" + idBeanName + " Name =" + beanName);



                                       // When the window's first date is still in the future, the
                                       // row is saved unchanged and no computation is done; for a
                                       // new row this stores its initial 0.0 and 1.0 values.
                                       if(indicateurCourant.getDinFirstDate().after(aujourdhui)){
                						    	try{
                							   		valeurCourante.save();
                						    	}                                                                            //Ajout sans problème
                						        catch (AccessDeniedException ae)
                						        {
                						            out.write("Impossible de sauvegarder la valeur dans la base, l'acc\ufffds a \ufffdt\ufffd refus\ufffd");
                						        }
                                       } else

                                       if(beanName.equalsIgnoreCase("Standard"))
                                  {
                                      // Parameters 1 to 5 are read by position with prefixes of
                                      // five, six, six, four and five characters removed. A
                                      // parameter string with fewer than six elements throws
                                      // IndexOutOfBoundsException, which none of the catches here
                                      // handle.
                                      String valeurType = ((String)listeParametres.get(1)).substring(5);
                                      logger.debug(valeurType);
                                      String valeurTable = ((String)listeParametres.get(2)).substring(6);
                                      logger.debug(valeurTable);
                                      String valeurChamp = ((String)listeParametres.get(3)).substring(6);
                                      logger.debug(valeurChamp);
                                      String valeurChampActeur = ((String)listeParametres.get(4)).substring(4);
                                      logger.debug(valeurChampActeur);
                                      String valeurChampDate = ((String)listeParametres.get(5)).substring(5);
                                      logger.debug(valeurChampDate);


                                      //On regarde si l'indicateur a besoin d'être calculé
                                          
                                      boolean nonEncoreCalc = false;                                          //true si besoin de calcul
                                      int deltaInt = 0;

                                      logger.debug("Valeur de DivUpd : " + valeurCourante.getDivUpd());
                                      // A DivUpd equal to this run's instant, as set on a row
                                      // created above, forces the computation. Otherwise the whole
                                      // days since DivUpd are compared with DinPeriod.
                                      if((valeurCourante.getDivUpd().equals(aujourdhui)))
                                          nonEncoreCalc = true;
                                      else
                                      {
                                          long delta = aujourdhui.getTime() - valeurCourante.getDivUpd().getTime();
                                          // The elapsed milliseconds are divided by the
                                          // milliseconds in a day and truncated. For example 6.5
                                          // days gives 6, which with a DinPeriod of 7 skips the
                                          // computation, while exactly 7 days passes the test.
                                          deltaInt = (int) (delta/86400000);
                                          logger.debug("deltaint = " + deltaInt);
                                      }

                                      if((deltaInt >= indicateurCourant.getDinPeriod()) || nonEncoreCalc)
                                      {

                                          logger.debug("On va faire le compute");
                                          // Restricts the source rows to the current actor: the
                                          // actor column named in the parameters must equal the
                                          // actor's id, passed through Utils.formatToSQL.
                                          String tmpQueryVal[] = { (valeurChampActeur + " = " + Utils.formatToSQL(contextCourant , idActeurCourant) ) };
                                          logger.debug(Utils.formatToSQL(contextCourant , valeurChampActeur) + " = " + Utils.formatToSQL(contextCourant , idActeurCourant));
                                          String queryVal[][] = { tmpQueryVal };
                                          // The computer receives the type, table and field taken
                                          // from the parameters, together with the
                                          // actor-restricted query built above.
                                          StandardComputer calculateur = new StandardComputer(contextCourant , valeurType , valeurTable , valeurChamp , queryVal);
                                          logger.debug("On a appel\ufffd StandardComputer");
                                          // The previous new value moves into the old value before
                                          // the new one is overwritten; both branches give the
                                          // same result, since a previous 0.0 also stores 0.0.
                                          // This step has to come before setDivNewValue below, or
                                          // the old value would be lost.
                                          if(valeurCourante.getDivNewValue() != 0.0)
                                              valeurCourante.setDivOldValue(valeurCourante.getDivNewValue());
                                          else
                                              valeurCourante.setDivOldValue(0.0);
                                          // The computed value becomes the new value and is saved;
                                          // a refused save is reported, and the loop goes on to
                                          // the next actor.
                                          double valeur = calculateur.compute();
                                          valeurCourante.setDivNewValue(valeur);
					    	                try
                                          {
                                               valeurCourante.save();
                                          }
                                          catch (AccessDeniedException e)
                                          {
                                              out.write("Impossible de sauvegarder l'indicateur dans la base, l'acc\ufffds a \ufffdt\ufffd refus\ufffd");
                                          }
                                      }
                                  }
                                  else
                                  {
                                      try
                                      {                                                                            //S'il y a un bean de calcul spécifique
                                          Class typeParametres[] = { FlContext.class , String.class};
                                          Object parametresDeCalcul[] = {contextCourant,parametresCourants} ;
                                          // Looks up a public constructor taking (FlContext,
                                          // String) on the class named by DinBeanName and calls it
                                          // with the context and the whole unsplit parameter
                                          // string. Each reflective failure writes the bean name
                                          // and the exception type, then processing continues.
                                          BasicComputer calculateur = (BasicComputer)Class.forName(indicateurCourant.getDinBeanName()).getConstructor(typeParametres).newInstance(parametresDeCalcul);
                                      }
                                      catch(InvocationTargetException e)
                                      {
                                          out.write("Impossible d'effectuer le calcul avec le bean " + indicateurCourant.getDinBeanName() + "\n");
                                          out.write("Une InvocationTargetException a \ufffdt\ufffd lev\ufffde\n");
                                      }
                                      catch(InstantiationException e)
                                      {
                                          out.write("Impossible d'effectuer le calcul avec le bean " + indicateurCourant.getDinBeanName() + "\n");
                                          out.write("Une InstantiationException a \ufffdt\ufffd lev\ufffde\n");
                                      }
                                      catch(IllegalAccessException e)
                                      {
                                          out.write("Impossible d'effectuer le calcul avec le bean " + indicateurCourant.getDinBeanName() + "\n");
                                          out.write("Une IllegalAccesException a \ufffdt\ufffd lev\ufffde\n");
                                      }
                                      catch(NoSuchMethodException e)
                                      {
                                          out.write("Impossible d'effectuer le calcul avec le bean " + indicateurCourant.getDinBeanName() + "\n");
                                          out.write("Une NoSuchMethodException a \ufffdt\ufffd lev\ufffde\n");
                                      }
                                      catch(ClassNotFoundException e)
                                      {
                                          out.write("Impossible d'effectuer le calcul avec le bean " + indicateurCourant.getDinBeanName() + "\n");
                                          out.write("Une ClassNotFoundException a \ufffdt\ufffd lev\ufffde\n");
                                      }
                                  }

                             }
                            }
                            catch(SyntaxException se)
                            {
                                // A listing failure for any single actor ends the whole task, so
                                // the remaining actors and indicators are not processed in this
                                // run.
                                out.write("Une frontline exception s'est produite au moment de r\ufffdcup\ufffdrer les indicateurs");
                                throw new UnfinishedTaskException("DecisionValuesComputer.run:Une SyntaxException s'est produite au moment de r\ufffdcup\ufffdrer les indicateurs");
                            }
                              catch (FrontlineException fe)
                              {
                                  out.write("Une frontline exception s'est produite au moment de r\ufffdcup\ufffdrer les indicateurs");
                                  throw new UnfinishedTaskException("DecisionValuesComputer.run:Une FrontlineException s'est produite au moment de r\ufffdcup\ufffdrer les indicateurs");
                              }

                    //Fin de la boucle
                     }
                    }
                    else if(typeIndicateurCourant.equalsIgnoreCase("Par r\ufffdle"))
                    {
                     logger.debug("Indicateur par r\ufffdle, n\ufffd" + i);
                    }
                    else if(typeIndicateurCourant.equalsIgnoreCase("Global"))
                    {
                     // A "Global" indicator has one value row that is matched on the indicator id
                     // alone, with no actor clause.
                     logger.debug("Indicateur global, n\ufffd" + i);
                     {
                         //Création de la requete
                         String tmpQuery[] = {  "DivDinID = " + Utils.formatToSQL(contextCourant,idIndicateurCourant)  };
                         String query[][] = { tmpQuery };

                          logger.debug("idIndicateurCourant = " + idIndicateurCourant + " query = " + "DivDinID = " + Utils.formatToSQL(contextCourant ,idIndicateurCourant));

                         //Récupération des DecisionIndicatorValue associés
                          try
                            {
                              Vector listeValeursCourantes = DecisionIndicatorValueBean.list(contextCourant ,query);
                              DecisionIndicatorValueBean valeurCourante = null;

                              if(listeValeursCourantes.size() == 0)
                              {
                                  logger.debug("On doit cr\ufffder l'entr\ufffde dans la table");
                                    valeurCourante = new DecisionIndicatorValueBean(contextCourant);

                					// A null actor id marks the row as the indicator's global
                					// value, which keeps it apart from the per-actor rows of
                					// individual indicators.
                					valeurCourante.setDivActorID(null);
                					valeurCourante.setDivDinID(indicateurCourant.getDinID());
                					logger.debug("On a cr\ufffd\ufffd l'ID dans la table:ID" + valeurCourante.getDivDinID());
                                    valeurCourante.setDivOldValue(0.0);
                                    valeurCourante.setDivUpd(aujourdhui);
                                    valeurCourante.setDivNewValue(1.0);
                              }
                              else if(listeValeursCourantes.size() >= 1)
                              {
                                    // As in the individual branch, the first matching row is kept
                                    // and later ones are deleted, with refusals reported by index.
                                    valeurCourante = (DecisionIndicatorValueBean) listeValeursCourantes.elementAt(0);
                                    if(listeValeursCourantes.size() >= 2)
                                    {
                                            out.write("Plusieurs entr\ufffdes (" + listeValeursCourantes.size() + ") dans la table DecisionIndicatorValue correspondent au m\ufffdme indicateur");
                                            out.write("Seule la premi\ufffdre entr\ufffde sera savegard\ufffde");
                                            valeurCourante = (DecisionIndicatorValueBean) listeValeursCourantes.elementAt(0);
                                            for(int k=1;k<listeValeursCourantes.size();k++)
                                            {
                                                try
                                                {
                                                ((DecisionIndicatorValueBean)listeValeursCourantes.elementAt(k)).delete();
                                                }
                                                catch(AccessDeniedException ae)
                                                {
                                                    out.write("Impossible d'effacer l'entr\ufffde (" + k + ") dans la base, l'acc\ufffds a \ufffdt\ufffd refus\ufffd");
                                                }
                                            }
                                    }
                              }
                              else
                              {
                                  out.write("Une erreur s'est produite dans la recherche d'un indicateur de type global\n");
                              }
                              if(valeurCourante != null)
                              {
                                  //Récupération de la méthode de calcul
                                  String idBeanName = indicateurCourant.getDinBeanName();
                                  String beanName = (String)dico.getRefDisp("DinBeanName",idBeanName);
                                  logger.debug("idBeanName =" + idBeanName + " Name =" + beanName);


                                       // A global row whose window has not started yet is saved as
                                       // it is, and the info log records that the computation was
                                       // skipped.
                                       if(indicateurCourant.getDinFirstDate().after(aujourdhui)){
                                         logger.info("l'indicateur ne doit pas \ufffdtre calcul\ufffd car la date de premier calcul n'est pas encore arriv\ufffde.");
						    	try{
                							   		valeurCourante.save();
                						    	}                                                                            //Ajout sans problème
                						        catch (AccessDeniedException ae)
                						        {
                						            out.write("Impossible de sauvegarder la valeur dans la base, l'acc\ufffds a \ufffdt\ufffd refus\ufffd");
                						        }
                                       } else

                                       if(beanName.equalsIgnoreCase("Standard"))
                                  {
                                      // The same six-element positional layout as for individual
                                      // indicators is required here; fewer elements throw
                                      // IndexOutOfBoundsException.
                                      String valeurType = ((String)listeParametres.get(1)).substring(5);
                                      logger.debug(valeurType);
                                      String valeurTable = ((String)listeParametres.get(2)).substring(6);
                                      logger.debug(valeurTable);
                                      String valeurChamp = ((String)listeParametres.get(3)).substring(6);
                                      logger.debug(valeurChamp);
                                      String valeurChampActeur = ((String)listeParametres.get(4)).substring(4);
                                      logger.debug(valeurChampActeur);
                                      String valeurChampDate = ((String)listeParametres.get(5)).substring(5);
                                      logger.debug(valeurChampDate);


                                      //On regarde si l'indicateur a besoin d'être calculé

                                      boolean nonEncoreCalc = false;                                          //true si besoin de calcul
                                      int deltaInt = 0;

                                      logger.debug("Valeur de DivUpd : " + valeurCourante.getDivUpd());
                                      if((valeurCourante.getDivUpd().equals(aujourdhui)))
                                          nonEncoreCalc = true;
                                      else
                                      {
                                          long delta = aujourdhui.getTime() - valeurCourante.getDivUpd().getTime();
                                          deltaInt = (int) (delta/86400000);
                                          logger.debug("deltaint = " + deltaInt);
                                      }

                                      // Uses the same rule as the individual branch: compute when
                                      // DivUpd is this run's instant or when the whole elapsed
                                      // days reach DinPeriod.
                                      if((deltaInt >= indicateurCourant.getDinPeriod()) || nonEncoreCalc)
                                      {
                                          // A single blank clause replaces the actor filter, so
                                          // StandardComputer gets no restriction on the actor
                                          // column.
                                          String tmpQueryVal[] = { (" ") };
                                          String queryVal[][] = { tmpQueryVal };
                                          StandardComputer calculateur = new StandardComputer(contextCourant , valeurType , valeurTable , valeurChamp , queryVal);
                                          // The old value takes the previous new value before the
                                          // freshly computed one is stored.
                                          if(valeurCourante.getDivNewValue() != 0.0)
                                              valeurCourante.setDivOldValue(valeurCourante.getDivNewValue());
                                          else
                                              valeurCourante.setDivOldValue(0.0);
                                          double valeur = calculateur.compute();
                                          valeurCourante.setDivNewValue(valeur);
                                          try
                                          {
                                               valeurCourante.save();
                                          }
                                          catch(AccessDeniedException e)
                                          {
                                              out.write("Impossible de sauvegarder l'indicateur dans la base, l'acc\ufffds a \ufffdt\ufffd refus\ufffd");
                                          }
                                      }
                                  }
                                  else
                                  {
                                      try
                                      {                                                                            //S'il y a un bean de calcul spécifique
                                          Class typeParametres[] = { FlContext.class , String.class};
                                          Object parametresDeCalcul[] = {contextCourant,parametresCourants} ;
                                          // Uses the same reflective construction as in the
                                          // individual branch: the class is named by DinBeanName
                                          // and receives the context and the raw parameter string.
                                          BasicComputer calculateur = (BasicComputer)Class.forName(indicateurCourant.getDinBeanName()).getConstructor(typeParametres).newInstance(parametresDeCalcul);
                                      }
                                      catch(InvocationTargetException e)
                                      {
                                          out.write("Impossible d'effectuer le calcul avec le bean " + indicateurCourant.getDinBeanName() + "\n");
                                          out.write("Une InvocationTargetException a \ufffdt\ufffd lev\ufffde\n");
                                      }
                                      catch(InstantiationException e)
                                      {
                                          out.write("Impossible d'effectuer le calcul avec le bean " + indicateurCourant.getDinBeanName() + "\n");
                                          out.write("Une InstantiationException a \ufffdt\ufffd lev\ufffde\n");
                                      }
                                      catch(IllegalAccessException e)
                                      {
                                          out.write("Impossible d'effectuer le calcul avec le bean " + indicateurCourant.getDinBeanName() + "\n");
                                          out.write("Une IllegalAccesException a \ufffdt\ufffd lev\ufffde\n");
                                      }
                                      catch(NoSuchMethodException e)
                                      {
                                          out.write("Impossible d'effectuer le calcul avec le bean " + indicateurCourant.getDinBeanName() + "\n");
                                          out.write("Une NoSuchMethodException a \ufffdt\ufffd lev\ufffde\n");
                                      }
                                      catch(ClassNotFoundException e)
                                      {
                                          out.write("Impossible d'effectuer le calcul avec le bean " + indicateurCourant.getDinBeanName() + "\n");
                                          out.write("Une ClassNotFoundException a \ufffdt\ufffd lev\ufffde\n");
                                      }
                                  }

                             }
                            }
                            catch(SyntaxException se)
                            {
                                out.write("Une SyntaxException s'est produite au moment de r\ufffdcup\ufffdrer la liste des valeurs");
                                throw new UnfinishedTaskException("DecisionValuesComputer.run:Une SyntaxException s'est produite au moment de r\ufffdcup\ufffdrer la liste des valeurs");
                            }
                              catch (FrontlineException fe)
                              {
                                  // Unlike the other handlers, this message appends the
                                  // FrontlineException's own message to both the output and the
                                  // thrown exception.
                                  out.write("Une FrontlineException s'est produite au moment de r\ufffdcup\ufffdrer la liste des valeurs" + fe.getMessage() + "\n");
                                  throw new UnfinishedTaskException("DecisionValuesComputer.run:Une FrontlineException s'est produite au moment de r\ufffdcup\ufffdrer la liste des valeurs" + fe.getMessage());
                              }
                     
                    //Fin de la boucle
                     }
                     }
                }
            }
            catch(SyntaxException se)
            {
                // Catches failures of the actor listing, along with any SyntaxException or
                // FrontlineException raised in the indicator loop outside the inner value-listing
                // try blocks.
                out.write("Une SyntaxException s'est produite au moment de r\ufffdcup\ufffdrer les acteurs");
                throw new UnfinishedTaskException("DecisionValuesComputer.run:Une SyntaxException s'est produite au moment de r\ufffdcup\ufffdrer les acteurs");
            }
            catch(FrontlineException fe)
            {
                out.write("Une frontline exception s'est produite au moment de r\ufffdcup\ufffdrer les acteurs");
            	throw new UnfinishedTaskException("DecisionValuesComputer.run:Une FrontlineException s'est produite au moment de r\ufffdcup\ufffdrer les acteurs");
            }
        
        // Reached after every indicator has been visited; refused saves or deletes along the way
        // do not change this status.
        return FINISH_WITH_SUCCES;
    }
}
