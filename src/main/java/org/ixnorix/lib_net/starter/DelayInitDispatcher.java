/*
 * Runs queued tasks one at a time on a looper thread whenever its message queue goes idle. addTask
 * fills the queue, start registers the idle handler on the calling thread's queue, and each idle
 * pass runs one task synchronously.
 */
package org.ixnorix.lib_net.starter;

import android.os.Looper;
import android.os.MessageQueue;

import java.util.LinkedList;
import java.util.Queue;

import org.ixnorix.lib_net.starter.task.DispatchRunnable;
import org.ixnorix.lib_net.starter.task.Task;

/**
 * 需要在主线程中执行，放在后台，不能保证立刻执行
 * 任务分发器
 */

public class DelayInitDispatcher {

    public Queue<Task> taskQueue = new LinkedList<>();//任务队列

    public DelayInitDispatcher addTask(Task task){
        taskQueue.add(task);
        return this;
    }

    //空闲处理器
    public MessageQueue.IdleHandler idleHandler = new MessageQueue.IdleHandler() {
        @Override
        public boolean queueIdle() {//返回true表示继续接收，false为执行完就停止
            if (taskQueue.size() > 0) {//如果有就弹出一个任务
                Task task = taskQueue.poll();
                // Only one task runs per idle pass, so other messages can be handled between
                // tasks.
                new DispatchRunnable(task).run();
            }
            // Returning false once the queue is empty removes the handler, so tasks added later
            // run only after start is called again.
            return !taskQueue.isEmpty();
        }
    };

    public static Queue getTaskQueue(DelayInitDispatcher dispatcher) {
        return dispatcher.taskQueue;
    }

    public void start(){
        // Looper.myQueue requires the calling thread to have a Looper.
        Looper.myQueue().addIdleHandler(idleHandler);//消息队列空闲的时候添加进任务空闲处理器
    }

}
