package com.miriro.frontline.helper;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FieldNotInitializedException;

/**
 * Cette classe représente minimalement un propriétaire de réseau social
 */
public abstract class HasSocialNetWorkBaseHelper extends BasicHelper<BasicBean> {
    /**
     * Subclasses supply the name, first name, company and email of the wrapped bean.
     */
    public HasSocialNetWorkBaseHelper(BasicBean bean) {
	super(bean);
    }

    /**
     * Récupère l'identifiant de l'objet
     * 
     * @return
     * @throws FieldNotInitializedException
     */
    public String getId() throws FieldNotInitializedException {
	// Delegates to the wrapped bean, which throws if its ID is not initialized.
	return bean.getID();
    }

    /**
     * Change l'identifiant du bean
     * 
     * @param id
     * 
     */
    public void setId(String id) {
	// Writes through to the wrapped bean.
	bean.setID(id);
    }

    /**
     * Récupère le nom de l'objet
     * 
     * @return
     * @throws FieldNotInitializedException
     */
    public abstract String getName() throws FieldNotInitializedException;

    /**
     * Récupère le prénom de l'objet
     * 
     * @return
     * @throws FieldNotInitializedException
     */
    public abstract String getFirstName() throws FieldNotInitializedException;

    /**
     * Récupère le nom de l'entreprise de l'objet
     * 
     * @return
     * @throws FieldNotInitializedException
     */
    public abstract String getCompany() throws FieldNotInitializedException;

    /**
     * @return L'email associé à l'objet
     * @throws FieldNotInitializedException
     */
    public abstract String getEmail() throws FieldNotInitializedException;

}
