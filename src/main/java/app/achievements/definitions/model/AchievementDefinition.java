/*
 * A mutable holder for one achievement definition, built both from cursor rows and from JSON
 * models by AchievementDefinitionConverter.
 */
package app.achievements.definitions.model;

public class AchievementDefinition {
  public String category;
  public String description;
  public boolean hidden;
  public long id;
  public String imageUrl;
  public String key;
  public int points;
  public String title;
  public String unlockEvent;

  public AchievementDefinition(long id, String key, String title, String description, boolean hidden, int points, String category, String unlockEvent, String imageUrl) {
    this.id = id;
    this.key = key;
    this.title = title;
    this.description = description;
    this.hidden = hidden;
    this.points = points;
    this.category = category;
    // A null unlock event is stored as an empty string, so a freshly constructed object never
    // holds null here.
    if (unlockEvent == null) {
      unlockEvent = "";
    }
    this.unlockEvent = unlockEvent;
    this.imageUrl = imageUrl;
  }
}
