package seldelix

/** Starts watching the process lifecycle for a project. */
interface ObserverRegistry {
    fun attachObserver(projectId: String)
}
