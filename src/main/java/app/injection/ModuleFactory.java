package app.injection;

/** Marks the generated factories whose static create methods build one dependency each. */
public interface ModuleFactory {
}
