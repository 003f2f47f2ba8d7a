package util

object TaskRunner {
    /** Runs the task on its own named thread with the given thread priority. */
    fun runTask(name: String, priority: Int, task: () -> Unit) {
        Thread(task, name).apply { this.priority = priority }.start()
    }
}
