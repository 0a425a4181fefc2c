/*
 * Checks a server-side path by wrapping it in a java.io.File and adding file conditions through
 * is(...). Each check returns the checker, so calls chain, for example
 * withPath(p).isExists().isDirectory().isWritable(). The Builder holds no state.
 */
package com.miriro.frontline.checker.impl;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.checker.DataType;
import com.miriro.frontline.checker.condition.FileCondition;
import com.miriro.frontline.checker.description.Description;
import com.miriro.frontline.checker.description.ServerPathDescription;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

public class ServerPathChecker extends AbstractChecker<File, ServerPathChecker> {

    @Singleton
    public static final class Builder {
        @Inject
        private Builder(final FlContext flContext){}

        public ValidationChecker<ServerPathChecker> withPath(String path){
            try{
                // Any Throwable from building the File yields a checker with null data, already
                // failed with that error. One case is the NullPointerException that new File
                // throws for a null path.
                return new ServerPathChecker(new File(path), path);
            } catch (Throwable e) {
                return new ServerPathChecker(null, path).fail(e);
            }
        }
    }

    public ServerPathChecker(File data, String defaultBeanTitle) {
        super(data, DataType.of(File.class), defaultBeanTitle);
    }

    @Override
    protected Description<File> defaultDataDescription() {
        return new ServerPathDescription();
    }

    public ServerPathChecker isExists() {
        return is(FileCondition.existingPath());
    }

    public ServerPathChecker isFile() {
        return is(FileCondition.isFile());
    }

    public ServerPathChecker isDirectory() {
        return is(FileCondition.isDirectory());
    }

    public ServerPathChecker isReadable() {
        return is(FileCondition.isReadable());
    }

    public ServerPathChecker isWritable() {
        return is(FileCondition.isWritable());
    }

}
