/*
 * Event object pairing a profile property with an int index; the constructor stores the property
 * through the inherited setter and keeps the index in its own mutable field.
 */
package com.ixvelix.socialexchange.otto.profile;

import com.ixvelix.socialexchange.model.users.ProfileProperty;

public class DeletePropertySuccessEvent
  extends PropertyEvent
{
  private int index;
  
  public DeletePropertySuccessEvent(int index, ProfileProperty profileProperty)
  {
    this.index = index;
    setProfileProperty(profileProperty);
  }
  
  public int getIndex()
  {
    return this.index;
  }
  
  public void setIndex(int index)
  {
    this.index = index;
  }
}
