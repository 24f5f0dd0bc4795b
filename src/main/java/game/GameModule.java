package game;

/**
 * Empty; TaskManager passes a new instance to EventBus.getDefault().post after finding a type 3 task.
 */
public class GameModule {
}
