/*
 * Empty public base class with no fields or methods of its own.
 */
package app.activity.base;

public class PresenterBase
{
}
