package app.workout;

/**
 * Base of the workout area's model mappers (the workout preview mapper extends it). It holds no
 * state: each mapper keeps its own injected collaborators.
 */
public abstract class ModelBase {
}
