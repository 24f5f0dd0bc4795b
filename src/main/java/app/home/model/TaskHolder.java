/*
 * Wraps one TasksItem reference in a public mutable field that the constructor sets as given.
 */
package app.home.model;

import com.evtator.common.api.model.model.TasksItem;

public class TaskHolder {
    public TasksItem task;

    public TaskHolder(TasksItem task) {
        this.task = task;
    }
}
