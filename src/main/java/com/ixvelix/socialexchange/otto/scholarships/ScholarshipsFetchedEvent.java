/*
 * Wraps one Scholarship given at construction; with no setter, the held reference does not change
 * afterwards.
 */
package com.ixvelix.socialexchange.otto.scholarships;

import com.ixvelix.socialexchange.model.scholarships.Scholarship;

public class ScholarshipsFetchedEvent
{
  private Scholarship scholarship;
  
  public ScholarshipsFetchedEvent(Scholarship scholarship)
  {
    this.scholarship = scholarship;
  }
  
  public Scholarship getScholarship()
  {
    return this.scholarship;
  }
}
