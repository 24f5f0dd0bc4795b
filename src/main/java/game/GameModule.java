package game;

/**
 * Empty; TaskManager passes a new instance to j.a.a.c_2.b().b after finding a type 3 task.
 */
public class GameModule {
}
