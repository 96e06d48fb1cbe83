INSERT INTO personajes VALUES ('hero_aren','hero_aren.png','portraits/hero_aren.png','Aren Vale','Vale','Aren','Steady Hand',180,'Male','spear_unit|sword_unit','Horse Raiders|Bow Unit');
INSERT INTO personajes VALUES ('hero_bria','hero_bria.png','portraits/hero_bria.png','Bria Stone','Stone','Bria','Swift Rider',184,'Female','lance_unit|horse_unit','Spear Unit');
INSERT INTO personajes VALUES ('hero_corin','hero_corin.png','portraits/hero_corin.png','Corin Ash','Ash','Corin','Quiet River',176,'Male','sling_unit','Pike Unit|Sling Unit');
