package com.miriro.frontline.helper;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.merger.Merger;
import com.miriro.frontline.merger.MergerPolicy;

import java.io.File;
import java.net.URL;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MergerBaseHelper <T extends BasicBean> {
	private static final Log logger = LogFactory.getLog( MergerBaseHelper.class );

	protected static final String CUSTOM_HELPER_PACKAGE = "com.miriro.frontline.helper.custom";

	protected T bean;

	protected FlContext context;

	/**
	 * The context is read once from the master bean here and is used for every later merge.
	 */
	public MergerBaseHelper(T masterBean) {
		bean = masterBean;
		context = bean.getContext();
	}

	public String getType() {
		// The table name keys both the policy file name and the delete policy set in
		// getDefaultMergePolicy.
		return bean.getSqlTableName();
	}
	
	//TODO: assess if API forcing us to handle exceptions whereas we can't do much about it
	/**
	 * Merge a slave bean into the bean and update the bean.
	 * @param slaveBean the bean to merge with
	 * @return the bean for the merge result, after update in the data source
	 * @throws FrontlineException
	 */
	public T mergeWithSlave(T slaveBean) throws FrontlineException {
		MergerPolicy policy = getDefaultMergePolicy();
		Merger merger = new Merger(context, policy);
		T clonedSlave = null;
		try {
			// The copy is taken before merge runs, so postMergeAction sees the slave as it was. If
			// cloning is unsupported, the merge still happens but postMergeAction is skipped.
			clonedSlave = (T)slaveBean.clone();
		} catch (CloneNotSupportedException e) { }
		
		T result = (T)merger.merge(bean, slaveBean);

		// call any post-merge action custom to this kind of bean
		if(clonedSlave != null)
			postMergeAction(clonedSlave);

		return result;
	}


	//TODO: assess if API forcing us to handle exceptions whereas we can't do much about it
	/**
	 * Merge a slave bean into the bean and update the bean.
	 * @param slaveBean the bean to merge with
	 * @param policy the merging policy to use
	 * @return the bean for the merge result, after update in the data source
	 * @throws FrontlineException
	 */
	public T mergeWithSlave(T slaveBean, MergerPolicy policy) throws FrontlineException {
		Merger merger = new Merger(context, policy);

		T clonedSlave = null;
		try {
			clonedSlave = (T)slaveBean.clone();
		} catch (CloneNotSupportedException e) { }

		T result = (T)merger.merge(bean, slaveBean);

		// call any post-merge action custom to this kind of bean
		if(clonedSlave != null)
			postMergeAction(clonedSlave);

		return result;
	}

	public MergerPolicy getDefaultMergePolicy() {
		// For a table named "ent" this gives "merge/ent_merge.xml", which is resolved through the
		// configuration file lookup.
		String fileName = "merge/" + getType() + "_merge.xml";
		File policyFile = null;

		try {
			policyFile = getMergePolicyFile(fileName);
		}
		
		catch(FrontlineException fe) {
			logger.warn("getting merger policy file [" + fileName + "] failed - use default merge policy");;
		}
		
		// A parsed file policy is used as it is. A missing or unparsable file falls back to a
		// fresh policy with setDelPolicyFor(type, true).
		MergerPolicy policy = new MergerPolicy(context);
		if(policyFile != null) {
			try {
				policy = MergerPolicy.parse(context, policyFile);
			} catch(FrontlineException fe) {
				logger.error("parsing ofr the merger policy file [" + fileName + "] failed - use default merge policy");;
				policy = new MergerPolicy(context);
				policy.setDelPolicyFor(getType(), true);
			}
		}
		else {
			policy.setDelPolicyFor(getType(), true);
		}

		return policy;
	}

	/**
	 * Returns the merge policy file for the given configuration file name.
	 * @param fileName the configuration file name
	 * @return the merge policy file
	 * @throws FrontlineException
	 */
	public File getMergePolicyFile(String fileName) throws FrontlineException {
		MergerPolicy policy = null;
		URL mergeUrl = Utils.getConfigFileUrl(fileName);
		if (mergeUrl == null)
			throw new FrontlineException("no merge policy file " + fileName);
		return new File(mergeUrl.getFile());
	}

	public void postMergeAction(T slaveBean) {  }

}
