/*
 * Immutable value object made from one provider row. The constructor takes all nine column values
 * but stores six, so updateTime, runSteps and walkSteps are accepted and then dropped. Only the
 * six stored values have getters.
 */
package com.ralrerel.healthpedometer.data;

/** One day record as read from PedometerProvider; only the values the screens read are kept. */
public class PedometerData {
  private final long id;
  private final long createDate;
  private final int steps;
  private final float calories;
  private final float distance;
  private final int goal;

  public PedometerData(long id, long createDate, long updateTime, int steps, int runSteps, int walkSteps,
      float calories, float distance, int goal) {
    this.id = id;
    this.createDate = createDate;
    this.steps = steps;
    this.calories = calories;
    this.distance = distance;
    this.goal = goal;
  }

  public long getId() {
    return id;
  }

  /** The record's create_date. */
  public long getTime() {
    return createDate;
  }

  public int getSteps() {
    return steps;
  }

  public float getCalories() {
    return calories;
  }

  public float getDistance() {
    return distance;
  }

  public int getGoal() {
    return goal;
  }
}
