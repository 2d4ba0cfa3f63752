package app.perf;

import app.components.AppComponents;
import app.logging.PerfLogger;
import app.startup.StartupTasks;

public final class SessionInitializer implements StartupTasks.Task {

    @Override
    public final void execute() {

        // Touches the static logger and resolves the instance eagerly.
        PerfLogger logger = PerfConfig.logger;

        PerfConfig perfConfig = AppComponents.getInstance().get(PerfConfig.class);
    }
}
