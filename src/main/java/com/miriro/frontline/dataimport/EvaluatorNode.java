package com.miriro.frontline.dataimport;

import com.miriro.frontline.SyntaxEvaluator;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Noeud d'analyse
 * Permet d'évaluer les syntaxes "dont l'évaluation est allouée à des classes externes"
 */
public class EvaluatorNode implements SyntaxEvaluator {

   /**
    * Every method here reports no function and no operator and evaluates to null, so this node
    * handles no syntax itself.
    */
   private static final Log logger = LogFactory.getLog( EvaluatorNode.class);
   

   /**
    * Vérifier l'existence de la fonction
    */
   public boolean isFunction( String pStr) { return(false); }

   /**
    * Vérifier l'existence de l'opérateur
    */
   public boolean isOperator( String pStr) { return(false); }


   /**
    * Evaluation fonction
    */
   public Object evalFunction( HttpSession pSession, String pName, Vector pValues) throws Exception { return(null); }


   /**
    * Evaluation fonction
    */
   public Object evalFunction( HttpSession session, HttpServletRequest request, String name, Vector values) throws Exception { return(null); }

}
