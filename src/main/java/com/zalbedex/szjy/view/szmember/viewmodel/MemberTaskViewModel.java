/*
 * Plain data holder for a list of groups, each with a string type, an int status, a description
 * and a list of tasks. A task has a name, a current-requirement text and a percent value.
 */
package com.zalbedex.szjy.view.szmember.viewmodel;

import com.zalbedex.szjy.unit.Base;

import java.util.List;

public class MemberTaskViewModel extends Base {

    /**
     * Null until setData runs, so readers check before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * type is a String, so comparisons need equals, since == tests identity.
         */
        private String type;
        private int status;
        private String desc;
        private List<TaskBean> task;

        public String getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public String getDesc() {
            return desc;
        }

        public List<TaskBean> getTask() {
            return task;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setTask(List<TaskBean> task) {
            this.task = task;
        }


        public static class TaskBean {

            private String task_name;
            /**
             * Stored as text, not a number, so any numeric use needs parsing by the reader.
             */
            private String current_require;
            /**
             * Nothing here fixes the scale, so whether 0.5 or 50 means half is left to the reading
             * code.
             */
            private double percent;

            public String getTask_name() {
                return task_name;
            }

            public String getCurrent_require() {
                return current_require;
            }

            public double getPercent() {
                return percent;
            }

            public void setTask_name(String task_name) {
                this.task_name = task_name;
            }

            public void setCurrent_require(String current_require) {
                this.current_require = current_require;
            }

            public void setPercent(double percent) {
                this.percent = percent;
            }
        }
    }
}
