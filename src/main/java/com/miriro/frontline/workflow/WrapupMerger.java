package com.miriro.frontline.workflow;

import java.io.Serializable;

/**
 * A merger handed to WorkflowManager.registerWorkflow and kept by the Workflow it is set on
 * (getWrapupMerger). The workflows read from the database are registered without one.
 */
public interface WrapupMerger extends Serializable {
}
