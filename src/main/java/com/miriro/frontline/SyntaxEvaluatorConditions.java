/*
 * Evaluates the binary comparison operators ==, <, <=, >, >=, != and <> over two operands and
 * returns the outcome as a Boolean. evalFunction checks that there are exactly two values and
 * picks a private helper by operator name. Every helper reduces to one reflective compareTo call
 * in compares. isOperator and isFunction let a caller recognise the names this evaluator accepts,
 * and the request-taking overload drops the request and delegates.
 */
package com.miriro.frontline;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SyntaxEvaluatorConditions implements SyntaxEvaluator {
    private static final Log logger = LogFactory.getLog(SyntaxEvaluatorConditions.class);

    public Object evalFunction(HttpSession pSession, String pName, Vector pValues) throws Exception {
        // Any other count, including an empty vector, is rejected before either operand is read.
        if(pValues.size() != 2) {
            throw new FrontlineException("Conditions operators should have only two operands");
        }
        Object      val1,val2;
        boolean     resOperation = false;
        val1 = pValues.get(0);
        val2 = pValues.get(1);
        // Operator names match exactly here, while isOperator ignores case. A name that matches no
        // branch leaves resOperation false, so the result is Boolean.FALSE.
        if (pName.equals("==")){
            resOperation = eq(pSession,val1,val2);
        }
        else if (pName.equals("<")){
            resOperation = lt(pSession,val1,val2);
        }
        else if (pName.equals("<=")){
            resOperation = lte(pSession,val1,val2);
        }
        else if (pName.equals(">")){
            resOperation = gt(pSession,val1,val2);
        }
        else if (pName.equals(">=")){
            resOperation = gte(pSession,val1,val2);
        }
        else if(pName.equals("!=")){
            resOperation = neq(pSession,val1,val2);
        }
        else if (pName.equals("<>")) {
            resOperation = neq(pSession,val1,val2);
        }
        
        return new Boolean(resOperation);
    }
    
    public boolean isOperator(String pStr) {
        String[] opList = {"==", "<", "<=", ">", ">=", "!=", "<>"};
        boolean bResult = false;
        if (pStr != null) {
            // The loop stops at the first match, and a null string never matches.
            for (int i=0; i<opList.length && !bResult; i++) {
                bResult = pStr.equalsIgnoreCase(opList[i]);
            }
        }
        return bResult;
    }
    
    public boolean isFunction(String pStr) {
        String[] opList = {"sinceAtMost", "sinceAtLeast"};
        boolean bResult = false;
        if (pStr != null) {
            for (int i=0; i<opList.length && !bResult; i++) {
                bResult = pStr.equalsIgnoreCase(opList[i]);
            }
        }
        return bResult;
    }
    
    /**
     * Looks up the compareTo declared for value1's exact runtime class and invokes it with value2,
     * so value2 must be accepted by that signature. For the Strings "abc" and "abd" it returns a
     * negative number, which makes < true and == false. A null value1 fails on getClass, and a
     * value2 of another type fails inside invoke.
     */
    private int compares(Object value1, Object value2) throws Exception {
        Class class1 = value1.getClass();
        Method compares = class1.getMethod("compareTo", class1);
        Integer res = (Integer) compares.invoke(value1, value2);
        return res.intValue();
    }
    
    private boolean eq(HttpSession session, Object value1, Object value2) throws Exception {
        return (compares(value1, value2)==0);
    }
    
    private boolean lt(HttpSession session, Object value1, Object value2) throws Exception {
        return (compares(value1, value2)<0);
    }
    
    private boolean gt(HttpSession session, Object value1, Object value2) throws Exception {
        return (compares(value1, value2)>0);
    }
    
    private boolean lte(HttpSession session, Object value1, Object value2) throws Exception {
        return (compares(value1, value2)<=0);
    }
    
    private boolean gte(HttpSession session, Object value1, Object value2) throws Exception {
        return (compares(value1, value2)>=0);
    }
    
    private boolean neq(HttpSession session, Object value1, Object value2) throws Exception {
        return (compares(value1, value2)!=0);
    }
    
    private boolean sinceAtMost(HttpSession session, Object value1, Object value2) throws Exception {
        return false;
    }
    
    private boolean sinceAtLeast(HttpSession session, Object value1, Object value2) throws Exception {
        return false;
    }
    
    /**
     * The request is not used, so evaluation depends only on the name and the values.
     */
    public Object evalFunction(HttpSession session, javax.servlet.http.HttpServletRequest request, java.lang.String name, java.util.Vector values) throws java.lang.Exception {
        return evalFunction(session, name, values);
    }
}
