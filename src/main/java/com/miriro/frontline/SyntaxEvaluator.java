package com.miriro.frontline;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * The <code>SyntaxEvaluator</code> interface specifies the requirements for an
 * evaluator of the extended SQL language.<br>
 *
 */
public interface SyntaxEvaluator {

    /**
     * Evaluates the specified function and arguments, and then returns the result.
     *
     * @param sess     The HTTP session.
     * @param name     The function name.
     * @param args     The arguments of the function.
     * @return the function result.
     * @exception Exception An exception is raised if the function evaluation failed.
     */
    Object evalFunction(HttpSession sess, String name, Vector args) throws Exception;

    /**
     * Evaluates the specified function and arguments with access to the HTTP request,
     * and then returns the result.
     *
     * @param sess     The HTTP session.
     * @param req      The HTTP request.
     * @param name     The function name.
     * @param args     The arguments of the function.
     * @return the function result.
     * @exception Exception An exception is raised if the function evaluation failed.
     */
    Object evalFunction(HttpSession sess, HttpServletRequest req, String name, Vector args) throws Exception;

    /**
     * Determines if the specified function name is known by the evaluator.
     *
     * @param name The name of the function for which the method determines if it is known.
     * @return  <code>true</code> if and only if the specified function name is known,
     * <code>false</code> otherwise.
     */
    boolean isFunction(String name);

    /**
     * Determines if the specified operator name is known by the evaluator.
     *
     * @param name The name of the operator for which the method determines if it is known.
     * @return  <code>true</code> if and only if the specified operator name is known,
     * <code>false</code> otherwise.
     */
    boolean isOperator(String name);

}
