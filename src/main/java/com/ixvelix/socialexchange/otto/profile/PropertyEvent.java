/*
 * Holds one mutable profile property, read and replaced through its getter and setter;
 * DeletePropertySuccessEvent fills it from its constructor.
 */
package com.ixvelix.socialexchange.otto.profile;

import com.ixvelix.socialexchange.model.users.ProfileProperty;

public class PropertyEvent
{
  private ProfileProperty profileProperty;
  
  public ProfileProperty getProfileProperty()
  {
    return this.profileProperty;
  }
  
  public void setProfileProperty(ProfileProperty profileProperty)
  {
    this.profileProperty = profileProperty;
  }
}
