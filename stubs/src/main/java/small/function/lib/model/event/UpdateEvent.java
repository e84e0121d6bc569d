/** Stand-in for the library's event: the shared location fields were updated. */
package small.function.lib.model.event;

public class UpdateEvent {
}
