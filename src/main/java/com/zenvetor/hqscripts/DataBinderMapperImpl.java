/*
 * Resolves data-binding objects for eleven layouts. getDataBinder first turns a layout id into a
 * small local index through a static lookup. It then checks the root view's tag against the
 * expected "layout/<name>_0" string and wraps the view in the matching binding class. getLayoutId
 * runs the other way, from such a tag back to the layout id. collectDependencies names the
 * base-adapters mapper as the other mapper the data-binding framework consults, and the lookup is
 * filled once in the static initializer before any method can run.
 */
package com.zenvetor.hqscripts;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import databinding.FragmentScriptNamesBottomSheetListDialogItemBinding;
import databinding.ScriptsContentBinding;
import databinding.ScriptsFragmentCategoryItemBinding;
import databinding.ScriptsHomeViewHolderItemBinding;
import databinding.ScriptsHomeViewHolderSectionBinding;
import databinding.ScriptsHomeViewHolderTitleBinding;
import databinding.ScriptsItemTypeScriptNamesBinding;
import databinding.ScriptsItemTypeSubCategoryBinding;
import databinding.ScriptsPrivateAttachmentItemBinding;
import databinding.ScriptsPublicAttachmentsBinding;
import databinding.ScriptsSearchEmptyStateBinding;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
  @Override
  public List<androidx.databinding.DataBinderMapper> collectDependencies() {
    List<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Local indices run from 1 to 11 and skip 0, because SparseIntArray.get answers 0 for a missing
   * key and getDataBinder treats any value not above 0 as not one of these layouts.
   */
  private static final int LAYOUT_FRAGMENTSCRIPTNAMESBOTTOMSHEETLISTDIALOGITEM = 1;

  private static final int LAYOUT_SCRIPTSCONTENT = 2;

  private static final int LAYOUT_SCRIPTSFRAGMENTCATEGORYITEM = 3;

  private static final int LAYOUT_SCRIPTSHOMEVIEWHOLDERITEM = 4;

  private static final int LAYOUT_SCRIPTSHOMEVIEWHOLDERSECTION = 5;

  private static final int LAYOUT_SCRIPTSHOMEVIEWHOLDERTITLE = 6;

  private static final int LAYOUT_SCRIPTSITEMTYPESCRIPTNAMES = 7;

  private static final int LAYOUT_SCRIPTSITEMTYPESUBCATEGORY = 8;

  private static final int LAYOUT_SCRIPTSPRIVATEATTACHMENTITEM = 9;

  private static final int LAYOUT_SCRIPTSPUBLICATTACHMENTS = 10;

  private static final int LAYOUT_SCRIPTSSEARCHEMPTYSTATE = 11;

  /**
   * Keyed by layout id with the local index as value; the capacity of 11 matches the eleven puts
   * below, so the array need not grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    // A layout added here also needs a case in the getDataBinder switch and in getLayoutId;
    // otherwise its id falls out of the switch to null, or its tag has no reverse mapping.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_script_names_bottom_sheet_list_dialog_item, LAYOUT_FRAGMENTSCRIPTNAMESBOTTOMSHEETLISTDIALOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scripts_content, LAYOUT_SCRIPTSCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scripts_fragment_category_item, LAYOUT_SCRIPTSFRAGMENTCATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scripts_home_view_holder_item, LAYOUT_SCRIPTSHOMEVIEWHOLDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scripts_home_view_holder_section, LAYOUT_SCRIPTSHOMEVIEWHOLDERSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scripts_home_view_holder_title, LAYOUT_SCRIPTSHOMEVIEWHOLDERTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scripts_item_type_script_names, LAYOUT_SCRIPTSITEMTYPESCRIPTNAMES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scripts_item_type_sub_category, LAYOUT_SCRIPTSITEMTYPESUBCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scripts_private_attachment_item, LAYOUT_SCRIPTSPRIVATEATTACHMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scripts_public_attachments, LAYOUT_SCRIPTSPUBLICATTACHMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scripts_search_empty_state, LAYOUT_SCRIPTSSEARCHEMPTYSTATE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown ids come back as 0, skip the whole block and end in the null at the bottom; the
    // scripts_content id, for example, yields 2.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag counts as an error rather than as not handled, so a
      // view inflated without its binding tag fails here.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own tag. For example, "layout/scripts_content_0" arriving with
      // the scripts_search_empty_state id throws IllegalArgumentException, naming the expected
      // layout and the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTSCRIPTNAMESBOTTOMSHEETLISTDIALOGITEM: {
          if ("layout/fragment_script_names_bottom_sheet_list_dialog_item_0".equals(tag)) {
            return new FragmentScriptNamesBottomSheetListDialogItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_script_names_bottom_sheet_list_dialog_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SCRIPTSCONTENT: {
          if ("layout/scripts_content_0".equals(tag)) {
            // Trace: the scripts_content id gives index 2, the tag matches
            // "layout/scripts_content_0", and a ScriptsContentBinding is built around this view.
            return new ScriptsContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for scripts_content is invalid. Received: " + tag);
        }
        case  LAYOUT_SCRIPTSFRAGMENTCATEGORYITEM: {
          if ("layout/scripts_fragment_category_item_0".equals(tag)) {
            return new ScriptsFragmentCategoryItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for scripts_fragment_category_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SCRIPTSHOMEVIEWHOLDERITEM: {
          if ("layout/scripts_home_view_holder_item_0".equals(tag)) {
            return new ScriptsHomeViewHolderItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for scripts_home_view_holder_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SCRIPTSHOMEVIEWHOLDERSECTION: {
          if ("layout/scripts_home_view_holder_section_0".equals(tag)) {
            return new ScriptsHomeViewHolderSectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for scripts_home_view_holder_section is invalid. Received: " + tag);
        }
        case  LAYOUT_SCRIPTSHOMEVIEWHOLDERTITLE: {
          if ("layout/scripts_home_view_holder_title_0".equals(tag)) {
            return new ScriptsHomeViewHolderTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for scripts_home_view_holder_title is invalid. Received: " + tag);
        }
        case  LAYOUT_SCRIPTSITEMTYPESCRIPTNAMES: {
          if ("layout/scripts_item_type_script_names_0".equals(tag)) {
            return new ScriptsItemTypeScriptNamesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for scripts_item_type_script_names is invalid. Received: " + tag);
        }
        case  LAYOUT_SCRIPTSITEMTYPESUBCATEGORY: {
          if ("layout/scripts_item_type_sub_category_0".equals(tag)) {
            return new ScriptsItemTypeSubCategoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for scripts_item_type_sub_category is invalid. Received: " + tag);
        }
        case  LAYOUT_SCRIPTSPRIVATEATTACHMENTITEM: {
          if ("layout/scripts_private_attachment_item_0".equals(tag)) {
            return new ScriptsPrivateAttachmentItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for scripts_private_attachment_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SCRIPTSPUBLICATTACHMENTS: {
          if ("layout/scripts_public_attachments_0".equals(tag)) {
            return new ScriptsPublicAttachmentsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for scripts_public_attachments is invalid. Received: " + tag);
        }
        case  LAYOUT_SCRIPTSSEARCHEMPTYSTATE: {
          if ("layout/scripts_search_empty_state_0".equals(tag)) {
            return new ScriptsSearchEmptyStateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for scripts_search_empty_state is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from the lookup, since each index from 1 to 11 has a case that
    // either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout only the first view's tag is checked; a missing tag throws, and otherwise
    // null is returned because this method has no switch.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same answer as an unrecognised tag, so callers cannot tell the two
    // apart.
    if (tag == null) {
      return 0;
    }
    // Exact string match, mirroring the tag checks in getDataBinder: "layout/scripts_content_0"
    // returns the scripts_content id, while the same name with any other suffix falls through to
    // 0.
    switch (tag) {
      case "layout/fragment_script_names_bottom_sheet_list_dialog_item_0":
        return R.layout.fragment_script_names_bottom_sheet_list_dialog_item;
      case "layout/scripts_content_0":
        return R.layout.scripts_content;
      case "layout/scripts_fragment_category_item_0":
        return R.layout.scripts_fragment_category_item;
      case "layout/scripts_home_view_holder_item_0":
        return R.layout.scripts_home_view_holder_item;
      case "layout/scripts_home_view_holder_section_0":
        return R.layout.scripts_home_view_holder_section;
      case "layout/scripts_home_view_holder_title_0":
        return R.layout.scripts_home_view_holder_title;
      case "layout/scripts_item_type_script_names_0":
        return R.layout.scripts_item_type_script_names;
      case "layout/scripts_item_type_sub_category_0":
        return R.layout.scripts_item_type_sub_category;
      case "layout/scripts_private_attachment_item_0":
        return R.layout.scripts_private_attachment_item;
      case "layout/scripts_public_attachments_0":
        return R.layout.scripts_public_attachments;
      case "layout/scripts_search_empty_state_0":
        return R.layout.scripts_search_empty_state;
    }
    return 0;
  }

  /**
   * Every id gets null here, since this class keeps no id-to-name table.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Unknown ids yield null so the framework can go on to the dependency mappers.
    return null;
  }
}
