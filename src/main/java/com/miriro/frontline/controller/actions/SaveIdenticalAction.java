/*
 * Records links that mark other records as not duplicates of the record just saved. Only the first
 * entry of each of the semicolon-separated "type" and "justSavedID" parameters is used. From the
 * type, the code builds by reflection an IdenticalBean class name and its setter names. Then, for
 * each "id#weight" entry in "notDoublon", it creates a bean with ID1 set to that id, ID2 set to
 * the saved ID, the weight, and the not-duplicate flag set to true, and saves it. Nothing is
 * written unless all three parameters are non-empty, and the method returns "success" in every
 * case that does not throw.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.navigation.FlRequest;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Action that saves identicals (by example, not doublons judged).
 */
public class SaveIdenticalAction extends Action {
    private static final Log logger = LogFactory.getLog(SaveIdenticalAction.class);

    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();

        Class clazz = null;
        Constructor ctor = null;
        Method setID1 = null;
        Method setID2 = null;
        Method setPoids = null;
        Method setIsNotDbl = null;
        Method save = null;
        Object identicalBean;

        String allNotDoublons = flRequest.getRequestParameterOrAttribute("notDoublon");
        String types = flRequest.getRequestParameterOrAttribute("type");
        String justSavedIDs = flRequest.getRequestParameterOrAttribute("justSavedID");

        if (!StringUtils.isEmpty(types) &&
                !StringUtils.isEmpty(justSavedIDs) &&
                !StringUtils.isEmpty(allNotDoublons)) {

            //Parsing des types
            String[] tabTypes = types.split(";");
            // Entries after the first in "type" are ignored, and the same holds for "justSavedID"
            // below.
            String type = tabTypes[0];

            //Parsing des justSavedIDs
            String[] tabJustSavedIDs = justSavedIDs.split(";");
            String justSavedID = tabJustSavedIDs[0];

            //Préparation pour gestion par réflexion
            char firstChar = type.charAt(0);
            // The type must have at least three characters, or substring throws. Its first
            // character and first three characters name the bean class and its setters. For
            // example, "Abc" gives com.miriro.frontline.AbcIdenticalBean with setAidAbcID1,
            // setAidAbcID2, setAidPoids and setAidIsNotDbl.
            String radical = type.substring(0, 3);

            //Parsing des allNotdoublons
            String[] notDoublons = allNotDoublons.split(";");
            if (notDoublons != null) {
                // The class, constructor and methods are looked up once, before the loop. A
                // missing class or setter throws ClassNotFoundException or NoSuchMethodException
                // out of execute before any bean is created.
                clazz = Class.forName("com.miriro.frontline." + radical + "IdenticalBean");
                ctor = clazz.getConstructor(FlContext.class);
                setID1 = clazz.getMethod("set" + firstChar + "id" + radical + "ID1", new Class[]{String.class});
                setID2 = clazz.getMethod("set" + firstChar + "id" + radical + "ID2", new Class[]{String.class});
                // The lookup must name the primitive parameter types int and boolean.
                // Method.invoke then unboxes the Integer and Boolean values passed below.
                setPoids = clazz.getMethod("set" + firstChar + "idPoids", new Class[]{int.class});
                setIsNotDbl = clazz.getMethod("set" + firstChar + "idIsNotDbl", new Class[]{boolean.class});
                save = clazz.getMethod("save", (Class[]) null);

                for (String notDblIDAndPoids : notDoublons) {
                    // Each entry must contain '#'. For example, "42#80" gives idDbl "42" and
                    // weight 80. An entry with no '#' throws ArrayIndexOutOfBoundsException, and a
                    // weight that is not a number throws NumberFormatException; earlier entries in
                    // the list have already been saved by then.
                    String[] tmp = notDblIDAndPoids.split("#");
                    String idDbl = tmp[0];
                    String poids = tmp[1];

                    // Nouvelle identical
                    identicalBean = ctor.newInstance(new Object[]{context});

                    setID1.invoke(identicalBean, new Object[]{idDbl});
                    setID2.invoke(identicalBean, new Object[]{justSavedID});
                    setPoids.invoke(identicalBean, new Object[]{Integer.parseInt(poids)});
                    setIsNotDbl.invoke(identicalBean, new Object[]{true});

                    // save takes no arguments, so both the parameter type array and the argument
                    // array are passed as null.
                    save.invoke(identicalBean, (Object[]) null);
                }
            }
        }

        return "success";
    }
}
