DELETE FROM ejercitos WHERE key = 'Sample army';
INSERT INTO ejercitos VALUES ('Sample army','alpha_general','clan_alpha','');
INSERT INTO ejercitos VALUES ('Sample army','spear_unit','clan_alpha','');
